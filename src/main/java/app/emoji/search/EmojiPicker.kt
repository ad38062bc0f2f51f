/*
 * Renders an emoji picker made of a search field, a row of category chips and a grid of emoji
 * buttons. EmojiPickerContent keeps the query and selected tab as local state. It builds the grid
 * either from a catalog search or from the chosen category, and the first tab merges the tracker's
 * most used emojis with a default set. EmojiSectionHeader draws each chip and EmojiTab each grid
 * cell. Tapping a cell records the emoji in EmojiSelectionState and then passes it to the caller.
 * EmojiPickerPadded shows the picker at a fixed height only when asked, using tracker state owned
 * by the caller.
 */
package app.emoji.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val LightTextColor = Color(0xFFEEEEEE)
internal val HintColor = Color(0xFF9E9E9E)
internal val SelectedColor = Color(0xFF444444)
internal const val NONE = 0

@Composable
fun EmojiPickerContent(
    onEmojiClick: (String) -> Unit,
    usageTracker: EmojiSelectionState = remember { EmojiSelectionState() },
    modifier: Modifier = Modifier
) {
    var searchQuery by remember { mutableStateOf("") }
    // Index into categories; the starting value 0 selects "Frequently Used".
    var selectedTab by remember { mutableIntStateOf(0) }
    // A query of only spaces counts as not searching, so the tabs stay visible.
    val isSearching = searchQuery.isNotBlank()
    val categories = remember(usageTracker) {
        EmojiCatalog.emojisForCategory("Frequently Used")
        // Tab indices follow this order, so "Frequently Used" must stay first to match the default
        // selectedTab.
        listOf(
            "Frequently Used", "Smileys & Emotion", "People & Body", "Animals & Nature",
            "Food & Drink", "Activity", "Travel & Places", "Objects", "Symbols", "Flags"
        )
    }

    // Recomputed only when the query, the tab or the tracker instance changes.
    val displayEmojis = remember(searchQuery, selectedTab, usageTracker) {
        if (isSearching) {
            // Trimming keeps leading or trailing spaces from changing the results.
            EmojiCatalog.searchEmojis(searchQuery.trim())
        } else {
            // An out of range index falls back to "Frequently Used".
            val category = categories.getOrNull(selectedTab) ?: "Frequently Used"
            if (category == "Frequently Used") {
                // Most used emojis first, then the default set, without duplicates
                (usageTracker.getFrequentlyUsed(50) + EmojiCatalog.frequentEmojis)
                    .distinct()
                    .mapNotNull { EmojiCatalog.findEmoji(it) }
            } else {
                EmojiCatalog.emojisForCategory(category)
            }
        }
    }

    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = Color(0xFF2A2A2A)) {
        Column {
            // Each keystroke updates searchQuery, which switches isSearching and recomputes
            // displayEmojis.
            TextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
            // The tab row is hidden during a search, but selectedTab is kept, so clearing the
            // query returns to the same tab.
            if (!isSearching) {
                LazyRow {
                    itemsIndexed(categories) { index, category ->
                        EmojiSectionHeader(
                            title = EmojiCatalog.emojisForCategory(category).firstOrNull()?.character.orEmpty(),
                            subtitle = category,
                            selected = index == selectedTab,
                            onClick = { selectedTab = index }
                        )
                    }
                }
            }
            // Fits as many 44dp columns as the width allows, matching the 44dp size of EmojiTab.
            LazyVerticalGrid(columns = GridCells.Adaptive(44.dp)) {
                items(displayEmojis) { entry ->
                    EmojiTab(title = entry.character, onClick = {
                        usageTracker.recordUsage(entry.character)
                        onEmojiClick(entry.character)
                    })
                }
            }
        }
    }
}

@Composable
fun EmojiPickerPadded(
    showEmojiKeyboard: Boolean,
    onEmojiSelected: (String) -> Unit,
    searchState: EmojiSelectionState,
    modifier: Modifier = Modifier
) {
    // When the flag is false the picker leaves composition, so the caller-supplied state keeps
    // usage history that a remembered default would lose.
    if (showEmojiKeyboard) {
        EmojiPickerContent(onEmojiClick = onEmojiSelected, usageTracker = searchState, modifier = modifier.fillMaxWidth().height(340.dp))
    }
}

@Composable
fun EmojiSectionHeader(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    // The selected chip gets a filled background and white text, and the others stay transparent
    // with hint-coloured text.
    val bgColor = if (selected) SelectedColor else Color.Transparent
    val textColor = if (selected) Color.White else HintColor
    Box(
        modifier = Modifier.background(bgColor, RoundedCornerShape(20.dp)).clickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, fontSize = 14.sp)
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 4.dp),
                color = textColor,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
fun EmojiTab(title: String, onClick: () -> Unit) {
    // A fixed 44dp circle, so every grid cell has the same size.
    Box(modifier = Modifier.size(44.dp).background(Color(0xFF333333), CircleShape).clickable(onClick = onClick)) {
        Text(text = title, modifier = Modifier.align(Alignment.Center), fontSize = 22.sp)
    }
}
