/*
 * Fills a lazy list with one row per ContactMatch in items, reading the state once for each
 * invocation.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class MessageListBuilder(
    private val items: MutableState<List<app.filter.ContactMatch>>,
    private val selectedFilter: MutableState<TextFieldValue>,
    private val showSearch: MutableState<Boolean>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyScope: androidx.compose.foundation.lazy.LazyListScope) {
        val items = this.items.value
        val keyMapper = ParticipantKeyMapper
        // Keys come from ParticipantKeyMapper and content types from NullMapper, both applied by
        // index through IndexedItemMapper6. FaqItemContent draws each row from the snapshot, the
        // filter and search states, and its index.
        lazyScope.items(
            count = items.size,
            key = if (keyMapper != null) IndexedItemMapper6(keyMapper, items) else null,
            contentType = IndexedItemMapper6(NullMapper, items)
        ) { index ->
            FaqItemContent(items, selectedFilter, this@MessageListBuilder.items, showSearch, index)
        }
    }
}
