/*
 * A click handler that only sets the given boolean state to true.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class SetFlagTrueAction(private val flagState: MutableState<Boolean>)
    : () -> Unit {
    override fun invoke() {
        flagState.value = true
    }
}
