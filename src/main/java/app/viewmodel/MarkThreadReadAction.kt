/*
 * Marks a conversation as read in the list view model's scope, without refreshing the list
 * afterwards.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Marcar conversación como leída.
 */
    fun ConversationListViewModel.markThreadRead(threadId: String) {
        viewModelScope.launch {
            markThreadAsRead(threadId)
        }
    }
