/*
 * Sets searchActive to the opposite of isSearchVisible's reading. When search turns on, the
 * blocked-only and spam-only filters are both switched off.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.ConversationListViewModel

private class ToggleSearchAction(
    private val viewModel: ConversationListViewModel,
    private val searchActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        searchActive.value = !isSearchVisible(searchActive)
        if (searchActive.value) {
            viewModel.setShowBlockedOnly(false)
            viewModel.setShowSpamOnly(false)
        }
    }
}
