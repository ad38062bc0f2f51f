/*
 * Loads conversations for the current blocked and spam filter flags in viewModelScope, storing
 * them filtered with pinned ones first, or storing the error message.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ConversationListViewModel.loadConversations() = viewModelScope.launch {
    // The refresh indicator shows only when nothing is loaded yet, so a reload over an existing
    // list stays quiet.
    if (_conversations.value.isEmpty()) _isRefreshing.value = true

    try {
        val blocked = _showBlockedOnly.value
        val spam = _showSpamOnly.value
        getConversations(showBlocked = blocked, showSpam = spam).fold(
            onSuccess = { mappedConversations ->
                _conversations.value = ArrayList(mappedConversations).filterConversations().pinnedFirst()
                Log.d(
                    "ConversationListVM",
                    "Conversations updated: ${mappedConversations.count { it.hasUnread }} unread"
                )
            },
            onError = { error ->
                _error.value = error.message
            }
        )
    } finally {
        // Cleared even if the load throws or is cancelled.
        _isRefreshing.value = false
    }
}
