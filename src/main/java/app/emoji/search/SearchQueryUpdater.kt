/*
 * Change handler that writes each new text value straight into the query state.
 */
package app.emoji.search

import androidx.compose.runtime.MutableState

internal class SearchQueryUpdater(private val queryState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        queryState.value = it
    }
}
