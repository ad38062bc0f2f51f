package app.viewmodel

/**
 * Represents the suspending work scheduled by [BlockedMessagesViewModel] to load blocked messages.
 */
internal class LoadMessagesCoroutine(private val viewModel: BlockedMessagesViewModel) {
    suspend operator fun invoke() {
        viewModel._isLoading.value = true
        try {
            viewModel.getBlockedMessagesUseCase()
                .fold(
                    onSuccess = { items -> viewModel._messages.value = items },
                    onError = { }
                )
        } finally {
            viewModel._isLoading.value = false
        }
    }
}
