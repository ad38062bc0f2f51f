/*
 * Counterpart action that passes false to setThreadSpam for the conversation's thread, then writes
 * false to the menu flag via writeFlag.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel

class MarkThreadAsNotAdsAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: com.evdezo.smsmanager.domain.model.Conversation,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val threadId = conversation.threadId
        viewModel.setThreadSpam(threadId, false)
        writeFlag(isMenuOpen, false)
    }
}
