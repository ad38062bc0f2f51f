/*
 * A callback that passes the shared flag with false to setDialogVisible.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class HideFlagAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setDialogVisible(flagState, false)
    }
}
