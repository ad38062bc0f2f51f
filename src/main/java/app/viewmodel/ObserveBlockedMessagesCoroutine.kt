package app.viewmodel

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Represents the coroutine scheduled by [BlockedMessagesViewModel] to observe blocked messages.
 */
internal class ObserveBlockedMessagesCoroutine(private val viewModel: BlockedMessagesViewModel) {
    /**
     * This suspends until cancelled. An equal consecutive list is not re-delivered.
     */
    suspend operator fun invoke() {
        // Observe blocked messages
        viewModel.observeBlockedMessagesUseCase().distinctUntilChanged()
            .collect(ListValueCollector(viewModel))
    }
}
