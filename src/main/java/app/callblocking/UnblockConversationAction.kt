/*
 * Click callback that unblocks the conversation's thread in the view model, then passes the dialog
 * state and false to writeFlag.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation

internal class UnblockConversationAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setThreadBlocked(conversation.threadId, false); writeFlag(
            dialogState,
            false,
        )
    }
}
