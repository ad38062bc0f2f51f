/*
 * Sets or clears a conversation's blocked flag, then reloads the conversation list, inside the
 * list view model's coroutine scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Bloquear/desbloquear conversación.
 */
    fun ConversationListViewModel.markThreadBlock(threadId: String, blocked: Boolean) {
        viewModelScope.launch {
            markThreadAsBlocked(threadId, blocked)
            // This runs after the block update in the same coroutine, so the reload follows that
            // update.
            refreshConversations()
        }
    }
