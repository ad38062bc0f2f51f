/*
 * A no-argument callback that calls writeFlag on the stored state with endIndex false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class ResetFlagAction3(private val visibleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        writeFlag(visibleState, endIndex = false)
    }
}
