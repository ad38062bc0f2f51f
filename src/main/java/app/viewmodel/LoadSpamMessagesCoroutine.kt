package app.viewmodel

internal suspend fun SpamMessagesViewModel.loadMessages() {
    _isLoading.value = true
    // On error the previous messages stay as they were.
    try {
        getSpamMessages()
            .fold(
                onSuccess = { _messages.value = it },
                onError = {}
            )
    } finally {
        _isLoading.value = false
    }
}
