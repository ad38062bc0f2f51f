/*
 * Builds a focus listener that writes false into the given flag whenever focus is gained, while
 * losing focus leaves the flag unchanged.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal fun CloseEmojiPanelOnFocus ( focusedState: MutableState<Boolean>) : (FocusState) -> Unit{
    return { focusState ->
        if (focusState.isFocused) {
            focusedState.value = false
        }
    }
}
