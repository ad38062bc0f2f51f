/*
 * Flips an expanded flag as a callback, hiding the software keyboard, if there is one, only when
 * the flag goes from collapsed to expanded.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ToggleExpandAction2(
    private val onToggleCallback: SoftwareKeyboardController?,
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Hide the keyboard before expanding
        if (!expandedState.value) {
            onToggleCallback?.hide()
        }
        expandedState.value = !expandedState.value
    }
}
