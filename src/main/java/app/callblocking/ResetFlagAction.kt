package app.callblocking

import androidx.compose.runtime.MutableState

/**
 * Hides the dialog by setting its visibility flag to false.
 * Creating it changes nothing; each call sets isOpenFlag to false.
 */
class ResetFlagAction(private val isOpenFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isOpenFlag.value = false
    }
}
