/*
 * Holds the state of a blocked-messages screen. At construction it starts two coroutines on
 * viewModelScope, one to load messages and one to observe them. Each public method launches one
 * action (delete, mark as spam or unblock) and returns without waiting for it. Results reach the
 * screen only through the messages and uiState flows. Their mutable backing fields are internal,
 * so code in the same module can write them.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blockrules.DeleteBlockRuleUseCase
import app.blockrules.GetBlockRulesUseCase
import app.messages.GetBlockedMessagesUseCase
import app.messages.ObserveBlockedMessagesUseCase
import app.usecase.message.DeleteMessageUseCase
import app.usecase.message.InboxRepository
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BlockedMessagesViewModel(
    internal val getBlockedMessagesUseCase: GetBlockedMessagesUseCase,
    internal val observeBlockedMessagesUseCase: ObserveBlockedMessagesUseCase,
    internal val markAsSpamUseCase: InboxRepository,
    private val deleteMessage: DeleteMessageUseCase,
    internal val getBlockRulesUseCase: GetBlockRulesUseCase,
    internal val deleteBlockRuleUseCase: DeleteBlockRuleUseCase
) : ViewModel() {

    @JvmField internal val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages

    internal val _isLoading = MutableStateFlow(false)
    /**
     * uiState is the loading flag and starts as false.
     */
    val uiState: StateFlow<Boolean> = _isLoading

    /**
     * The two launches run side by side, so the first load and the observer may write messages in
     * either order.
     */
    init {
        viewModelScope.launch {
            loadMessages()
        }
        viewModelScope.launch {
            observeMessages()
        }
    }

    fun deleteMessageById(messageId: String) {
        viewModelScope.launch {
            deleteMessage(messageId)
        }
    }

    /**
     * Calls the repository as a function with the message id and true.
     */
    fun markMessageAsSpam(message: Message) {
        viewModelScope.launch {
            markAsSpamUseCase(message.id, true)
        }
    }

    fun unblockSender(message: Message) {
        viewModelScope.launch { unblockSenderContinuation(message) }
    }

    private suspend fun loadMessages() = LoadMessagesCoroutine(this)()

    private suspend fun observeMessages() = ObserveBlockedMessagesCoroutine(this)()
}
