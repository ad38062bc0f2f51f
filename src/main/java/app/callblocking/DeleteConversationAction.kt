/*
 * Click callback that clears both the spam and blocked flags on the conversation's thread, then
 * calls writeFlag with the dialog state and false.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation

internal class DeleteConversationAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Spam is cleared first, then blocked, and only then is writeFlag called.
        viewModel.also {
            it.setThreadSpam(conversation.threadId, false)
            it.setThreadBlocked(
                conversation.threadId,
                false,
            )
        }.also {
            writeFlag(
                dialogState,
                false,
            )
        }
    }
}
