/*
 * Click action that records its message in the selected-message state and then sets the dialog
 * flag true; both writes happen in one call.
 */
package app.callblocking

import com.evdezo.smsmanager.domain.model.Message

class SelectMessageAction(
    private val message: Message,
    private val selectedMessage: androidx.compose.runtime.MutableState<Message?>,
    private val isDialogVisible: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        selectedMessage.value = message
        isDialogVisible.value = true
    }
}
