/*
 * Turns the view model's refreshConversations call into a no-argument callback.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel

internal class RefreshInvoker(
    private val refreshViewModel: ConversationListViewModel
) : Function0<Unit> {
    override fun invoke() {
        refreshViewModel.refreshConversations()
    }
}
