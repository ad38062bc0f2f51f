/*
 * Callback object that, when invoked, calls setMenuVisible with the given state and false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class ResetFlagAction2(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        app.callblocking.setMenuVisible(state, false)
    }
}
