/*
 * A no-argument callback that sets the stored state to true on every invoke.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class SetTrueAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
