/*
 * Fills a lazy list with one tab per category name, each with an icon and a selected flag read
 * from a shared index state; each tab's action writes its own position back into that state.
 */
package app.emoji.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

internal class CategoryTabsBuilder(
    private val categories: List<String>,
    private val selectedCategory: MutableIntState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(categories.size) {
            val category = categories[it]
            // Matching is by exact name, and any other name gets the clock icon.
            val icon = when (category) {
                "Frequently Used" -> "⭐"
                "Smileys & Emotion" -> "😀"
                "People & Body" -> "👍"
                "Animals & Nature" -> "🌹"
                "Food & Drink" -> "🍎"
                "Travel & Places" -> "✈\uFE0F"
                "Activity" -> "⚽"
                "Objects" -> "📱"
                "Symbols" -> "💯"
                "Flags" -> "🏳\uFE0F"
                else -> "🕐"
            }
            val selected = selectedCategory.intValue == it
            // Keyed on the position, so a new action is built only when the index for this slot
            // changes.
            val scrollToCategory = remember(it) { ScrollToCategoryAction(it, selectedCategory) }
            EmojiSectionHeader(icon, category, selected, scrollToCategory)
        }
    }
}
