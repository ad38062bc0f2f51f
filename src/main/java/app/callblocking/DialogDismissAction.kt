/*
 * Dismiss callback that calls setMenuVisible with visibleState and false, then sets confirmedState
 * to true; both states belong to the caller.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class DialogDismissAction(
    private val visibleState: MutableState<Boolean>,
    private val confirmedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setMenuVisible(visibleState, false)
        confirmedState.value = true
    }
}
