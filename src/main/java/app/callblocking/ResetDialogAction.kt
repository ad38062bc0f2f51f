/*
 * Callback that passes the dialog state and false to setDialogVisible, then sets flagState to
 * true.
 */
package app.callblocking

internal class ResetDialogAction(
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
    private val flagState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(dialogState, false); flagState.value = true
    }
}
