package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.DeleteMessageUseCase
import app.usecase.GetSpamMessagesUseCase
import app.usecase.MarkAsSpamUseCase
import app.usecase.ObserveSpamMessagesUseCase
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** SpamMessagesViewModel - UI layer */
class SpamMessagesViewModel(
    private val getSpamMessages: GetSpamMessagesUseCase,
    private val observeSpamMessages: ObserveSpamMessagesUseCase,
    private val markAsSpam: MarkAsSpamUseCase,
    private val deleteMessage: DeleteMessageUseCase
) : ViewModel() {

    private val _spamMessagesState = MutableStateFlow(emptyList<Message>())
    val spamMessagesState: StateFlow<List<Message>> =
        _spamMessagesState

    private val _spamFlagState = MutableStateFlow(false)
    val spamFlagState: StateFlow<Boolean> = _spamFlagState

    /**
     * Both start together and write the same state, so whichever emits last wins.
     */
    init {
        loadSpamMessages()
        observeMessagesFlow()
    }

    /**
     * A failed load leaves the list as it was: empty, or the observer's latest value.
     */
    private fun loadSpamMessages() {
        viewModelScope.launch {
            getSpamMessages().fold(
                onSuccess = { messages -> _spamMessagesState.value = messages },
                onFailure = { }
            )
        }
    }

    private fun observeMessagesFlow() {
        viewModelScope.launch {
            // Equal consecutive lists are dropped, so the state is not rewritten with identical
            // data.
            observeSpamMessages()
                .distinctUntilChanged()
                .collect { messages -> _spamMessagesState.value = messages }
        }
    }

    fun deleteSpamMessage(messageId: String) {
        viewModelScope.launch { deleteMessage(messageId) }
    }

    fun markAsNotSpam(messageId: String) {
        // Passing false clears the spam flag for this message without deleting it.
        viewModelScope.launch { markAsSpam(messageId, false) }
    }
}
