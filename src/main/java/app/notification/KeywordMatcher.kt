/*
 * Finds which keyword appears in the text, ignoring case, and returns null when the text is blank
 * or nothing matches.
 */
package app.notification

object KeywordMatcher {
    fun findKeyword(text: String, keywords: List<String>): String? {
        if (text.isBlank()) return null
        val normalized = text.lowercase()
        // The first match in list order wins, and blank keywords are skipped because an empty
        // string is contained in every text.
        return keywords
            .firstOrNull { keyword ->
                keyword.isNotBlank() && normalized.contains(keyword.lowercase())
            }
    }
}
