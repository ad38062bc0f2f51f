/*
 * Publishes suggested patterns to the owner's state, dropping those whose pattern text the owner
 * currently lists as dismissed.
 */
package app.viewmodel

import app.links2.SuggestedPattern

internal class FilterPatternsCallback(private val owner: SuggestedPatternsViewModel) : (List<SuggestedPattern>) -> Unit {
    override fun invoke(patterns: List<SuggestedPattern>) {
        owner.suggestedPatterns.value = patterns.filter { pattern ->
            pattern.pattern !in owner.dismissedPatterns.value
        }
    }
}
