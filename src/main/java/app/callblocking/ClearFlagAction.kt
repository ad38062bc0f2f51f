package app.callblocking

import androidx.compose.runtime.MutableState

/**
 * Click handler that sets the given flag to false.
 * Always writes false, so calling it again leaves the flag false.
 */
class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
