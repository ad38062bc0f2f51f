/*
 * Callback that flips the spam status of one message through the view model, then passes the
 * dialog state and false to setDialogVisible.
 */
package app.callblocking

import app.viewmodel.ConversationDetailViewModel
import com.evdezo.smsmanager.domain.model.Message

internal class ToggleMessageSpamAction(
    private val viewModel: ConversationDetailViewModel,
    private val message: Message,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateMessageStatus(
            messageId = message.id,
            isSpam = !message.isSpam,
        ).also {
            setDialogVisible(
                dialogState,
                false,
            )
        }
    }
}
