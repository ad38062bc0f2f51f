/*
 * A pattern suggestion with mutable confidence and matched message ids.
 */
package app.links2

data class SuggestedPattern(
    val pattern: String,
    val source: PatternSource,
    var confidence: Double,
    val matchedMessages: MutableList<String> = mutableListOf()
)
