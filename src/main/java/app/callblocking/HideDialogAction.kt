/*
 * Returns a handler that sets the dialog flag to false on each call; creating it has no effect.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private fun HideDialogAction(showDialog: MutableState<Boolean>): () -> Unit = {
    showDialog.value = false
}
