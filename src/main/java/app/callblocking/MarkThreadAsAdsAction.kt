/*
 * Menu action that marks the conversation's thread as spam through setThreadSpam(threadId, true).
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel

class MarkThreadAsAdsAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: com.evdezo.smsmanager.domain.model.Conversation,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val threadId = conversation.threadId
        viewModel.setThreadSpam(threadId, true)
        // The menu flag is written false only after the view model call.
        app.callblocking.writeFlag(isMenuOpen, false)
    }
}
