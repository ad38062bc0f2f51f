/*
 * Fills a lazy list with one row per message from the current messages state. Content types come
 * from IndexedItemMapper2 with NullSelector. MessageRowContent draws each row from its index and
 * shares the view model and the selected-message and dialog states.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.evdezo.smsmanager.domain.model.Message
import d4.m_2

internal class MessageListContent3(
    private val messagesState: State<List<Message>>,
    private val viewModel: m_2,
    private val selectedMessage: MutableState<Message?>,
    private val showDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        // Reading the state once means count and every row lambda use the same list snapshot.
        val items = messagesState.value
        lazyList.items(
            count = items.size,
            key = null,
            contentType = IndexedItemMapper2(NullSelector, items),
            itemContent = { index -> MessageRowContent(items, viewModel, selectedMessage, showDialog, index) },
            )
    }
}
