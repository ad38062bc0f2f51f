/*
 * Hides a dialog by setting its shared visibility flag to false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class DismissDialogAction3(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
