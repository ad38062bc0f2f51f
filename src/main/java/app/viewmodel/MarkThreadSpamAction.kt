/*
 * Sets or clears a conversation's spam flag, then refreshes the list, inside the list view model's
 * coroutine scope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Marcar conversación como spam.
 */
    fun ConversationListViewModel.markThreadSpam(threadId: String, spam: Boolean) {
        viewModelScope.launch {
            markThreadAsSpam(threadId, spam)
            refreshConversations()
        }
    }
