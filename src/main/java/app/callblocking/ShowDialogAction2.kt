/*
 * Callback passing the dialog state and true to setSearchVisible.
 */
package app.callblocking

internal class ShowDialogAction2(private val dialogState: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setSearchVisible(dialogState, true)
    }
}
