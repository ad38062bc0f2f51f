/*
 * Callback that stores the message in the selection state before passing the dialog state and true
 * to setDialogVisible.
 */
package app.callblocking

import com.evdezo.smsmanager.domain.model.Message

internal class SetMessageAndShowDetailAction(
    private val message: Message,
    private val selectedMessageState: androidx.compose.runtime.MutableState<Message?>,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedMessageState.value = message; setDialogVisible(dialogState, true)
    }
}
