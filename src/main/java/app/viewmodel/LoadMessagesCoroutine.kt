package app.viewmodel

/**
 * Represents the suspending work scheduled by [BlockedMessagesViewModel] to load blocked messages.
 */
private class LoadMessagesCoroutine(private val viewModel: BlockedMessagesViewModel) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        try {
            viewModel.getBlockedMessagesUseCase()
                .fold(
                    onSuccess = { items -> viewModel.messages.value = items },
                    onError = { }
                )
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
