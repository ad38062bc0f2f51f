/*
 * Fills a lazy list with a header text item, a divider, then one row per message pair, with every
 * row sharing the selected-index state.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class ConversationListBuilder(val messages: List<Pair<Int, Int>>, flag: Boolean, val selectedIndex: MutableState<Int>, action: () -> Unit) :
  (LazyListScope) -> Unit {
  override fun invoke(p1: LazyListScope) {
    p1.item(content = FaqScreenContent.text23)
    p1.item(content = FaqScreenContent.divider)
    // All three row helpers read the same messages list as the count, so row indices stay in step
    // with the list.
    p1.items(messages.size, IndexedItemProvider(FaqKeyGenerator, messages), ListItemAccessor(messages), ListItemContent(messages, selectedIndex))
  }
}
