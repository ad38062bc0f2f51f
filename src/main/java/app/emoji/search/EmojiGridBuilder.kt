/*
 * Fills a lazy grid with one tab per emoji; a tap bumps that emoji's use count in the shared
 * recents map, trims the map, then passes the character to onSelect.
 */
package app.emoji.search

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal class EmojiGridBuilder(
    private val items: List<Emoji>,
    private val recents: EmojiSelectionState,
    private val onSelect: (String) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(
            items.size,
            key = null,
            contentType = { index -> NullResultFunction(items[index]) }
        ) {
            val emoji = items[it]
            EmojiTab(emoji.character) {
                val key = emoji.character
                val count = recents.recents[key] ?: 0
                recents.recents[key] = count + 1
                // Cap the usage map at 100 entries
                if (recents.recents.size > 100) {
                    // Lowest counts go first: at 103 entries the three smallest are removed,
                    // leaving 100; sortedBy copies into a list, so removal doesn't happen while
                    // walking the map itself.
                    recents.recents.entries
                        .sortedBy { entry -> entry.value }
                        .take(recents.recents.size - 100)
                        .forEach {
                            recents.recents.remove(it.key)
                        }
                }
                onSelect(emoji.character)
            }
        }
    }
}
