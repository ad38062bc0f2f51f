package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blockrules.DeleteBlockRuleUseCase
import app.blockrules.GetBlockRulesUseCase
import app.messages.DeleteMessageUseCase
import app.messages.GetBlockedMessagesUseCase
import app.messages.MarkAsSpamUseCase
import app.messages.ObserveBlockedMessagesUseCase
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BlockedMessagesViewModel(
    private val getBlockedMessages: GetBlockedMessagesUseCase,
    private val observeBlockedMessages: ObserveBlockedMessagesUseCase,
    private val markAsSpam: MarkAsSpamUseCase,
    private val deleteMessage: DeleteMessageUseCase,
    private val getBlockRules: GetBlockRulesUseCase,
    private val deleteBlockRule: DeleteBlockRuleUseCase
) : ViewModel() {

    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Two separate coroutines, so the one-off load and the observer run concurrently and neither
     * waits for the other to finish. The order in which they write state is not fixed.
     */
    init {
        viewModelScope.launch {
            loadMessages()
        }
        viewModelScope.launch {
            observeMessages()
        }
    }

    /**
     * Fire-and-forget: returns before the delete finishes, and nothing here updates messages
     * directly.
     */
    fun deleteMessageById(messageId: String) {
        viewModelScope.launch {
            deleteMessage(messageId)
        }
    }

    fun markMessageAsSpam(message: Message) {
        viewModelScope.launch {
            markAsSpam(message)
        }
    }
}
