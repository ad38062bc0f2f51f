/*
 * Closes the menu, then flips the blocked-only filter in the view model to the opposite of its
 * current value.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ToggleFilterAction(
    val viewModel: ConversationListViewModel,
    val showMenu: MutableState<Boolean>,
    val isFilterEnabled: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        // The filter state is read at click time. If isFilterEnabled is true, this calls
        // setShowBlockedOnly(false).
        viewModel.setShowBlockedOnly(!isFilterEnabled.value)
    }
}
