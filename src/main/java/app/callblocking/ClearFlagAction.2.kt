package app.callblocking

import androidx.compose.runtime.MutableState

/**
 * Click handler that sets the given flag to false.
 */
class ClearFlagAction(private val dismissFlag: MutableState<Boolean>)
    : () -> Unit {
    override fun invoke() {
        dismissFlag.value = false
    }
}
