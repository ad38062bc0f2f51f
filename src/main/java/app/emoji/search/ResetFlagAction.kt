/*
 * Callable action that sets the given Compose state flag to false.
 */
package app.emoji.search

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { flag.value = false }
}
