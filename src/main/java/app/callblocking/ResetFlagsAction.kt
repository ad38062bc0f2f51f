/*
 * Action that sets isHidden to false and then sets isShown to true.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private class ResetFlagsAction(
    private val isHidden: MutableState<Boolean>,
    private val isShown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isHidden.value = false
        isShown.value = true
    }
}
