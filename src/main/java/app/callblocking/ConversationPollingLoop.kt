/*
 * Refreshes conversations every 10 seconds, without end, until the calling coroutine is cancelled
 * at delay.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel
import kotlinx.coroutines.delay

internal suspend fun ConversationPollingLoop(viewModel: ConversationListViewModel) {
    while (true) {
        delay(10000)
        viewModel.refreshConversations()
    }
}
