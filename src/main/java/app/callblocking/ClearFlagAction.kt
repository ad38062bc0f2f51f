package app.callblocking

import androidx.compose.runtime.MutableState

/**
 * Always writes false, so calling it again leaves the flag false.
 */
private class ClearFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
