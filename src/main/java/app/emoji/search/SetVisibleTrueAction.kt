/*
 * Wraps a Boolean MutableState as a no-argument function that sets it to true.
 */
package app.emoji.search

import androidx.compose.runtime.MutableState

private class SetVisibleTrueAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
