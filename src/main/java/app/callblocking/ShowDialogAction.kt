/*
 * Each call clears showDialogState and then sets successState to true, in that order.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val showDialogState: MutableState<Boolean>,
    private val successState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialogState.value = false
        successState.value = true
    }
}
