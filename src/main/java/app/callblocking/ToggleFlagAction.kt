/*
 * A no-argument callback that calls setFlag on the stored state with endIndex false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class ToggleFlagAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setFlag(visibleState, endIndex = false,)
    }
}
