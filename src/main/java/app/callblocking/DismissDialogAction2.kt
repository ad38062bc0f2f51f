/*
 * Dismiss callback passing the dialog state and false to setSearchVisible.
 */
package app.callblocking

internal class DismissDialogAction2(private val dialogState: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setSearchVisible(dialogState, false)
    }
}
