/*
 * Fills a lazy list with one item per conversation. Item keys come from ConversationKeyProvider
 * through IndexedItemContent, and content types come from ItemAccessor. ConversationItemContent
 * draws each row and shares the view model, the selected-conversation and dialog states, and the
 * blocked-number list with it.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.evdezo.smsmanager.domain.model.Conversation
import d4.m_2

internal class ConversationListContent(
    private val conversations: List<Conversation>,
    private val viewModel: m_2,
    private val selectedConversation: MutableState<Conversation?>,
    private val showDialog: MutableState<Boolean>,
    private val blockedNumbers: State<List<String>?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        // count sets the index range, 0 until conversations.size, that the key, content-type and
        // content lambdas all receive. With three conversations, they see indices 0, 1 and 2.
        lazyList.items(
            count = conversations.size,
            key = if (ConversationKeyProvider != null) {
                IndexedItemContent(ConversationKeyProvider, conversations)
            } else null,
            contentType = ItemAccessor(conversations),
            itemContent = ConversationItemContent(
                conversations,
                viewModel,
                selectedConversation,
                showDialog,
                blockedNumbers,
            ),
        )
    }
}
