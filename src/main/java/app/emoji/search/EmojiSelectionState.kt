package app.emoji.search

/**
 * How often each emoji was picked, shared by the pickers of one screen. Nothing here is observed by
 * Compose, so recording a pick does not reorder a list on screen by itself.
 */
class EmojiSelectionState {
    val recents = mutableMapOf<String, Int>()

    /** Counts one pick of [emoji]; past 100 entries the least-used are dropped. */
    fun recordUsage(emoji: String) {
        recents[emoji] = (recents[emoji] ?: 0) + 1
        if (recents.size > 100) {
            recents.entries.sortedBy { it.value }.take(recents.size - 100).forEach { recents.remove(it.key) }
        }
    }

    /** Up to [limit] emojis, most picked first. */
    fun getFrequentlyUsed(limit: Int): List<String> =
        recents.entries.sortedByDescending { it.value }.take(limit).map { it.key }
}
