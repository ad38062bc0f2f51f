/*
 * Click handler that hides a dialog by setting its shared visibility flag to false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(private val showDialogState: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        showDialogState.value = false
    }
}
