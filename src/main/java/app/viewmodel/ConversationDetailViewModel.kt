/*
 * Holds the state of one conversation screen, keyed by threadId. This state covers the messages,
 * the chosen SIM subscription, the block rules and the loading flags, each held in a
 * MutableStateFlow and exposed read-only. The init block starts a one-shot message load,
 * collectors for message and settings changes, and the read-marking and rule loading. Public
 * actions launch in viewModelScope and return at once, so overlapping actions may finish in any
 * order.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import a6.BlockType
import app.repository.BlockRuleRepository
import com.evdezo.smsmanager.domain.model.BlockRule
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.spam.AnalyzeSpamUseCase
import app.usecase.message.ArchiveRepository
import app.usecase.CheckBlockingUseCase
import app.usecase.message.ConfigRepository
import app.usecase.ContactSync
import app.usecase.message.DeleteMessageUseCase
import app.usecase.message.InboxRepository
import app.usecase.message.InsertMessageUseCase
import app.usecase.message.JournalRepository
import app.usecase.message.LedgerRepository
import app.usecase.message.MarkThreadAsReadUseCase
import app.usecase.message.MarkThreadAsSpamUseCase
import app.settings.ObserveSettingsUseCase
import app.usecase.message.ReportRepository
import app.settings.UpdateSettingUseCase

class ConversationDetailViewModel(
    private val getMessages: ConfigRepository,
    private val observeMessages: ReportRepository,
    private val markAsRead: JournalRepository,
    private val markThreadAsRead: MarkThreadAsReadUseCase,
    internal val markAsSpamUseCase: InboxRepository,
    internal val insertMessageUseCase: InsertMessageUseCase,
    private val checkBlocking: CheckBlockingUseCase,
    private val analyzeSpam: AnalyzeSpamUseCase,
    private val getBlockRules: ContactSync,
    internal val deleteMessageUseCase: DeleteMessageUseCase,
    private val deleteThreadMessages: ArchiveRepository,
    internal val observeSettingsUseCase: ObserveSettingsUseCase,
    internal val updateSettingUseCase: UpdateSettingUseCase,
    private val markThreadAsSpam: MarkThreadAsSpamUseCase,
    private val markThreadAsBlocked: LedgerRepository,
    private val blockRuleRepository: BlockRuleRepository,
    @JvmField internal val threadId: String
) : ViewModel() {
    /**
     * Only startObservingMessages writes it in this class; it is internal with JvmField, so other
     * code in the module reads and writes it as a plain field.
     */
    @JvmField internal val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages

    /**
     * Null means no SIM is chosen; sendMessage falls back to this value only when its own
     * subscriptionId is null.
     */
    @JvmField internal val _selectedSubscriptionId = MutableStateFlow<Int?>(null)
    val selectedSubscriptionId: StateFlow<Int?> = _selectedSubscriptionId

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    internal val _pendingMessage = MutableStateFlow<String?>(null)
    val pendingMessage: StateFlow<String?> = _pendingMessage

    internal val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy

    /** The enabled block rules, as loadBlockRules last read them. */
    internal val _blockRules = MutableStateFlow<List<BlockRule>>(emptyList())
    val blockRules: StateFlow<List<BlockRule>> = _blockRules

    /**
     * These launches run side by side, so their completion order is not fixed; only the last one
     * orders its steps, marking the thread read before the rules load.
     */
    init {
        // This reads the thread's messages once through getMessages rather than collecting; it is
        // called again after changes to refresh the list.
        startObservingMessages()
        // Observe data changes
        viewModelScope.launch { observeMessages(threadId).collect(BlockRulesCollector<Any>(this@ConversationDetailViewModel)) }
        // Load preferred subscription ID
        viewModelScope.launch { ObservePreferredSubIdCoroutine(this@ConversationDetailViewModel)() }
        viewModelScope.launch { observeSettingsUseCase().collect(PreferredSubIdCollector<Any>(this@ConversationDetailViewModel)) }
        viewModelScope.launch {
            // Mark the thread as read
            markThreadAsRead.invoke(threadId)
            // Load block rules
            loadBlockRules()
        }
    }

    /**
     * Suspends until getBlockRules returns, then hands the rules to BlockRulesCallback or the
     * error to ConversationDetailResultCallback, both bound to this view model.
     */
    suspend fun loadBlockRules() {
        getBlockRules().fold(
            onSuccess = { rules -> BlockRulesCallback(this)(rules) },
            onError = { error -> ConversationDetailResultCallback(this)(error) }
        )
    }

    /**
     * Adds an exact-number block rule for [number]. The repository then reclassifies every stored
     * thread, so [threadId] is not needed to find this one; the rules and this thread are read again.
     */
    fun addBlockRule(number: String, threadId: Int?) {
        viewModelScope.launch {
            // The name and the pattern are both the number exactly as passed. The reloads below
            // run only after addRule returns, so they see the new rule.
            blockRuleRepository.addRule(BlockRule(name = number, type = BlockType.EXACT_NUMBER, pattern = number))
            loadBlockRules()
            startObservingMessages()
        }
    }

    fun deleteConversation() {
        viewModelScope.launch {
            deleteThreadMessages(threadId)
        }
    }

    fun deleteMessage(messageId: String) = deleteMessageById(messageId)

    fun startObservingMessages() {
        viewModelScope.launch {
            // On failure the empty second lambda leaves _messages unchanged. On success the list
            // is sorted by ascending timestamp, so timestamps 300, 100, 200 become 100, 200, 300.
            getMessages(threadId).fold({ list ->
                _messages.value = list.sortedBy { it.timestamp }
            }, {})
        }
    }

    fun updateSetting(hideAds: Boolean) {
        viewModelScope.launch {
            updateSettingUseCase("spamDetectionEnabled", hideAds)
        }
    }

    fun markThreadAsRead() {
        // The explicit invoke calls the use case held in the constructor property, not this method
        // of the same name.
        viewModelScope.launch {
            markThreadAsRead.invoke(threadId)
        }
    }

    fun markThreadAsSpam() {
        viewModelScope.launch {
            RefreshBlockRulesCoroutine(this@ConversationDetailViewModel)()
        }
    }

    fun sendMessage(body: String, subscriptionId: Int?) {
        val trimmedBody = body.trim()
        // Whitespace-only bodies return before any coroutine starts.
        if (trimmedBody.isEmpty()) return

        // The subscription is resolved before the launch. A null argument with selection 2 sends
        // on 2, and if both are null, null is passed on.
        val effectiveSubId = subscriptionId ?: _selectedSubscriptionId.value

        viewModelScope.launch {
            sendMessageContinuation(trimmedBody, effectiveSubId)
        }
    }

    fun setSelectedSubscriptionId(subId: Int?) {
        // The value is set synchronously, and only a non-null id is persisted, so null clears the
        // choice in memory only.
        _selectedSubscriptionId.value = subId
        subId?.let { sid ->
            viewModelScope.launch {
                setPreferredSubIdCoroutine(sid)
            }
        }
    }

    fun updateMessageStatus(messageId: String, isSpam: Boolean) {
        viewModelScope.launch {
            toggleSpamCoroutine(messageId, isSpam)
        }
    }

    fun setThreadSpam(message: Message, spam: Boolean) {
        viewModelScope.launch {
            // Uses the message's own threadId, and rereads the messages only on success.
            markThreadAsSpam(message.threadId, spam).onSuccess { startObservingMessages() }
        }
    }
}
