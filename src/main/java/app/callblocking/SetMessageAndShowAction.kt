/*
 * Callback that records the message as selected and only then passes the dialog state and true to
 * setDialogVisible.
 */
package app.callblocking

import com.evdezo.smsmanager.domain.model.Message

internal class SetMessageAndShowAction(
    private val message: Message,
    private val selectedMessageState: androidx.compose.runtime.MutableState<Message?>,
    private val showDialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedMessageState.value = message; setDialogVisible(showDialogState, true)
    }
}
