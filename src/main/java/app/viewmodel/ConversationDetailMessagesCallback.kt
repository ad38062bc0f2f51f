/*
 * Pushes each message list it receives into the detail view model's message state, replacing the
 * previous list.
 */
package app.viewmodel

import com.evdezo.smsmanager.domain.model.Message

private class ConversationDetailMessagesCallback(
    private val viewModel: ConversationDetailViewModel
) : (List<Message>) -> Unit {
    override fun invoke(p1: List<Message>) {
        viewModel._messages.value = p1
    }
}
