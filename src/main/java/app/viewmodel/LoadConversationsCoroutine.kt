package app.viewmodel

internal suspend fun ConversationListViewModel.loadConversations() {
    // The spinner shows only when there is no list yet, so refreshing over existing data does not
    // flash it.
    if (_conversations.value.isEmpty()) _isRefreshing.value = true

    try {
        val blocked = _showBlocked.value
        val spam = _showSpam.value
        getConversations(showBlocked = blocked, showSpam = spam).fold(
            onSuccess = { mappedConversations ->
                _conversations.value = mappedConversations
                AppLog.d(
                    "ConversationListVM",
                    "Conversations updated: ${mappedConversations.count { !it.isRead }} unread"
                )
            },
            onError = { error ->
                _error.value = error.message
            }
        )
    } finally {
        // Runs on failure and on cancellation too, so the spinner never stays on.
        _isRefreshing.value = false
    }
}
