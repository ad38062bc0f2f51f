/*
 * Toggles expanded and hides the software keyboard first, but only when opening; with a null
 * controller the toggle still happens.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class ToggleExpandAction(
    private val callback: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!expanded.value) {
            callback?.hide()
        }
        expanded.value = !expanded.value
    }
}
