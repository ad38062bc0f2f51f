package app.callblocking

import androidx.compose.runtime.MutableState

/**
 * Hides the dialog by setting its visibility flag to false.
 */
class ResetFlagAction(private val dialogVisible: MutableState<Boolean>)
    : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
