/*
 * Collects the conversation stream into the list view model's state and skips any list equal to
 * the one before it.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

    fun ConversationListViewModel.observeConversationsFlow() {
        viewModelScope.launch {
            // The blocked and spam filters are read once, when collection starts, so later changes
            // to those states do not alter this flow.
            observeConversationsUseCase(showBlockedState.value, showSpamState.value)
                .distinctUntilChanged()
                .collect { conversations ->
                    _conversationsState.value = conversations
                    // The empty flag is derived from each emitted list, so it always agrees with
                    // the list state.
                    _emptyState.value = conversations.isEmpty()
                }
        }
    }
