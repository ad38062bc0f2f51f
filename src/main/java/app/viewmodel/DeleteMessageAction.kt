/*
 * Deletes one message by id in the detail view model's coroutine scope; no list is reloaded here.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    fun ConversationDetailViewModel.deleteMessageById(messageId: String) {
        viewModelScope.launch {
            deleteMessageUseCase(messageId)
        }
    }
