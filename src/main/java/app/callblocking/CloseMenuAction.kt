/*
 * Click handler that collapses the overflow menu through writeFlag, then sets showDialog so the
 * menu gives way to a dialog.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(
    private val menuExpanded: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        writeFlag(menuExpanded, false)
        showDialog.value = true
        return kotlin.Unit
    }
}
