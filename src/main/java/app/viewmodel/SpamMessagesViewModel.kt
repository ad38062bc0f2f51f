/*
 * Holds the spam message list for the UI. On creation it starts a one-off load and a continuous
 * observation, both in viewModelScope, and it offers delete and un-mark actions. The public
 * StateFlows are read-only views of internal mutable flows, which helper classes in this package
 * write to.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.GetSpamMessagesUseCase
import app.usecase.ObserveSpamMessagesUseCase
import app.usecase.message.DeleteMessageUseCase
import app.usecase.message.InboxRepository
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/** SpamMessagesViewModel - UI layer */
class SpamMessagesViewModel(
    internal val getSpamMessages: GetSpamMessagesUseCase,
    private val observeSpamMessages: ObserveSpamMessagesUseCase,
    private val markAsSpam: InboxRepository,
    internal val deleteMessageUseCase: DeleteMessageUseCase
) : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the load or the observed flow emits.
     */
    @JvmField internal val _spamMessagesState = MutableStateFlow(emptyList<Message>())
    val spamMessages: StateFlow<List<Message>> =
        _spamMessagesState

    /**
     * Starts false, and no method in this class changes it.
     */
    internal val _spamFlagState = MutableStateFlow(false)
    val spamFlag: StateFlow<Boolean> = _spamFlagState

    /**
     * Each launch runs as its own coroutine, so the one-off load and the observation proceed
     * independently.
     */
    init {
        loadSpamMessages()
        observeMessagesFlow()
    }

    private fun loadSpamMessages() {
        viewModelScope.launch { loadMessages() }
    }

    private fun observeMessagesFlow() {
        viewModelScope.launch {
            // distinctUntilChanged drops an emission equal to the previous one, so the collector
            // is not re-run for an unchanged list.
            observeSpamMessages()
                .distinctUntilChanged()
                .collect(RuleListCollector(this@SpamMessagesViewModel))
        }
    }

    fun deleteSpamMessage(messageId: String) {
        viewModelScope.launch { DeleteMessageByIdCoroutine(this@SpamMessagesViewModel, messageId).run() }
    }

    fun markAsNotSpam(messageId: String) {
        // Passes false to clear the spam mark on one message. Nothing is reloaded here, so the
        // list changes only when the observed flow emits.
        viewModelScope.launch { markAsSpam(messageId, false) }
    }
}
