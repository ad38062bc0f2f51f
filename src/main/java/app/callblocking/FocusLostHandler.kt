/*
 * Returns a focus handler that sets showSearch to false when focus is gained; losing focus leaves
 * it unchanged.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private fun FocusLostHandler(showSearch: MutableState<Boolean>): (FocusState) -> Unit = { focusState ->
    if (focusState.isFocused) {
        showSearch.value = false
    }
}
