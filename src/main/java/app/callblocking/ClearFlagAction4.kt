/*
 * A callback that resets a shared boolean Compose state to false each time it is invoked.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class ClearFlagAction4(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
