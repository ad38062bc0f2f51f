package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.usecase.spam.AnalyzeSpamUseCase
import app.usecase.message.ArchiveRepository
import app.usecase.blocking.CheckBlockingUseCase
import app.usecase.message.ConfigRepository
import app.usecase.blocking.ContactSync
import app.usecase.message.DeleteMessageUseCase
import app.usecase.message.InboxRepository
import app.usecase.message.InsertMessageUseCase
import app.usecase.message.JournalRepository
import app.usecase.message.LedgerRepository
import app.usecase.message.MarkThreadAsReadUseCase
import app.usecase.message.MarkThreadAsSpamUseCase
import app.usecase.settings.ObserveSettingsUseCase
import app.usecase.message.ReportRepository
import app.usecase.settings.UpdateSettingUseCase

class ConversationDetailViewModel(
    private val getMessages: ConfigRepository,
    private val observeMessages: ReportRepository,
    private val markAsRead: JournalRepository,
    private val markThreadAsRead: MarkThreadAsReadUseCase,
    private val markAsSpam: InboxRepository,
    private val insertMessage: InsertMessageUseCase,
    private val checkBlocking: CheckBlockingUseCase,
    private val analyzeSpam: AnalyzeSpamUseCase,
    private val getBlockRules: ContactSync,
    private val deleteMessage: DeleteMessageUseCase,
    private val deleteThreadMessages: ArchiveRepository,
    private val observeSettings: ObserveSettingsUseCase,
    private val updateSetting: UpdateSettingUseCase,
    private val markThreadAsSpam: MarkThreadAsSpamUseCase,
    private val markThreadAsBlocked: LedgerRepository,
    private val threadId: String
) : ViewModel() {
    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages

    private val _selectedSubscriptionId = MutableStateFlow<Int?>(null)
    val selectedSubscriptionId: StateFlow<Int?> = _selectedSubscriptionId

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _pendingMessage = MutableStateFlow<String?>(null)
    val pendingMessage: StateFlow<String?> = _pendingMessage

    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy

    init {
        startObservingMessages()
        // Observe data changes
        viewModelScope.launch { observeDataChanges() }
        // Load preferred subscription ID
        viewModelScope.launch { loadPreferredSubscriptionId() }
        viewModelScope.launch { observeSettingsChanges() }
        // Block rules load only after the thread has been marked read. The other launches have no
        // order among themselves.
        viewModelScope.launch {
            // Mark the thread as read
            markThreadAsRead.invoke(threadId)
            // Load block rules
            loadBlockRules()
        }
    }

    private suspend fun loadBlockRules() {
        getBlockRules().fold(
            onSuccess = { rules -> onBlockRulesLoaded(rules) },
            onError = { error -> onBlockRulesError(error) }
        )
    }

    fun deleteConversation() {
        viewModelScope.launch {
            deleteThreadMessages(threadId)
        }
    }

    fun deleteMessage(messageId: String) {
        viewModelScope.launch {
            deleteMessage.invoke(messageId)
        }
    }

    fun startObservingMessages() {
        viewModelScope.launch {
            // getMessages gives one result, not a stream, so the list changes only when this
            // method is called again. Messages are sorted oldest first, and on error the current
            // list stays as it is.
            getMessages(threadId).fold({ list ->
                _messages.value = list.sortedBy { it.timestamp }
            }, {})
        }
    }

    fun updateSetting(hideAds: Boolean) {
        viewModelScope.launch {
            updateSetting.invoke(hideAds)
        }
    }

    fun markThreadAsRead() {
        viewModelScope.launch {
            markThreadAsSafe()
        }
    }

    fun markThreadAsSpam() {
        viewModelScope.launch {
            refreshBlockRules()
        }
    }

    fun sendMessage(body: String, subscriptionId: Int?) {
        val trimmedBody = body.trim()
        // Only the trimmed text is sent, so a body of only whitespace sends nothing.
        if (trimmedBody.isEmpty()) return

        // An explicit subscription wins over the selected one, and the result may still be null.
        // It is read before the launch, so a later selection change does not affect this send.
        val effectiveSubId = subscriptionId ?: _selectedSubscriptionId.value

        viewModelScope.launch {
            sendMessageSafe(trimmedBody, effectiveSubId)
        }
    }

    fun setSelectedSubscriptionId(subId: Int?) {
        _selectedSubscriptionId.value = subId
        // The selection is stored only when it is not null, so clearing it to null keeps the
        // stored preference.
        subId?.let { sid ->
            viewModelScope.launch {
                setPreferredSubId(sid)
            }
        }
    }

    fun updateMessageStatus(messageId: String, isRead: Boolean) {
        viewModelScope.launch {
            toggleSpam(messageId, isRead)
        }
    }
}
