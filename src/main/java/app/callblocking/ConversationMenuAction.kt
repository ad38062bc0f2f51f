/*
 * Click handler for a conversation's menu entry: it marks the conversation's thread as read
 * through ConversationListViewModel, then hides the menu.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Conversation
import app.viewmodel.ConversationListViewModel

internal class ConversationMenuAction(
    private val viewModel: ConversationListViewModel,
    private val conversation: Conversation,
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            viewModel.markThreadAsRead(conversation.threadId)
            // This line runs only if markThreadAsRead returns without throwing.
            showMenu.value = false
        }
    }
