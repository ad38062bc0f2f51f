/*
 * Holds one emoji's character, name, keywords and category.
 */
package app.emoji.search

data class Emoji(
    @JvmField val character: String,
    val name: String,
    val keywords: List<String>,
    @JvmField val category: String
)
