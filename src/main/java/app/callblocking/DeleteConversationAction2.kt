/*
 * Deletes the given conversation's thread through the view model, hiding the dialog first and
 * clearing the selected conversation last.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation
import androidx.compose.runtime.MutableState

internal class DeleteConversationAction2(
    val viewModel: ConversationListViewModel,
    val conversation: Conversation,
    val showDialog: MutableState<Boolean>,
    val selectedConversation: MutableState<Conversation?>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        val threadId = conversation.threadId
        viewModel.deleteConversation(threadId)
        // The selection is cleared after the delete request, so selectedConversation still holds
        // this conversation while deleteConversation runs.
        selectedConversation.value = null
    }
}
