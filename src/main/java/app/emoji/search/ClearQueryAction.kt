/*
 * Click handler that empties the shared search query state.
 */
package app.emoji.search

import androidx.compose.runtime.MutableState

internal class ClearQueryAction(private val queryState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        queryState.value = ""
    }
}
