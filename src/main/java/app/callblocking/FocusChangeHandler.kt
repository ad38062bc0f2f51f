package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.filter.ContactMatch

/** Contact suggestions are shown while the recipient field has focus and dropped when it loses it. */
internal class FocusChangeHandler(
    private val suggestionsVisible: MutableState<Boolean>,
    private val suggestions: MutableState<List<ContactMatch>>,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        suggestionsVisible.value = state.isFocused
        if (!state.isFocused) suggestions.value = emptyList()
    }
}
