/*
 * Lazy-list builder that emits one MessageItemContent row per message in the current list.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.evdezo.smsmanager.domain.model.Message

/** LazyColumn content: the message list. */
internal class MessageListContent5(
    private val messagesState: androidx.compose.runtime.State<List<Message>>,
    private val navigator: NavController,
    private val selectedMessageState: androidx.compose.runtime.MutableState<Message?>,
    private val showDialogState: androidx.compose.runtime.MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once, so the item count and every row index the same snapshot.
        val messages = messagesState.value
        val itemCount = messages.size
        val itemContent = MessageItemContent(messages, navigator, selectedMessageState, showDialogState)
        scope.items(
            count = itemCount,
            key = null,
            contentType = IndexedItemMapper3(NullMapper, messages),
            itemContent = { index -> itemContent(this, index) },
        )
    }
}
