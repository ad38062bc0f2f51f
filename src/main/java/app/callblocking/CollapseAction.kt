/*
 * Click handler that closes a menu by writing false to expanded.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private class CollapseAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
