/*
 * Holds the conversation list screen's state and turns user actions into use-case calls.
 * Conversations reach _conversations by three paths: the shared in-memory cache at construction,
 * the two-step load in refreshConversations, and the observed stream collected under syncJob. The
 * loads pass their lists through filterConversations and pinnedFirst, so the filter flags and
 * pinned ids decide what is shown. Changes to a thread's blocked or spam state, and changes to the
 * filter flags, reload the list and restart the stream afterwards. Failed Results from the use
 * cases land in _error as their message.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.FilterStore
import app.conversation.GetConversationsUseCase
import app.conversation.ObserveConversationsUseCase
import app.prefs2.PinnedConversationsPrefs
import app.reporting.NotificationManager2
import app.spam.AnalyzeSpamUseCase
import app.usecase.CheckBlockingUseCase
import app.usecase.ContactSync
import app.usecase.ArchiveUseCase
import app.usecase.MuteUseCase
import app.usecase.NotificationUseCase
import app.usecase.core.SearchUseCase
import app.usecase.message.ArchiveRepository
import app.usecase.message.InsertMessageUseCase
import app.usecase.message.LedgerRepository
import app.usecase.message.MarkThreadAsReadUseCase
import app.usecase.message.MarkThreadAsSpamUseCase
import com.evdezo.smsmanager.domain.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Conversation list: list of threads, open thread, block, delete thread, refresh.
 */
class ConversationListViewModel(
    internal val getConversations: GetConversationsUseCase,
    private val observeConversations: ObserveConversationsUseCase,
    internal val markThreadAsRead: MarkThreadAsReadUseCase,
    getBlockRules: ContactSync,
    checkBlocking: CheckBlockingUseCase,
    analyzeSpam: AnalyzeSpamUseCase,
    insertMessage: InsertMessageUseCase,
    private val deleteThreadMessages: ArchiveRepository,
    private val syncNowUseCase: FilterStore,
    internal val markThreadAsSpam: MarkThreadAsSpamUseCase,
    internal val markThreadAsBlocked: LedgerRepository,
    private val reportSender: NotificationManager2,
    private val pinnedPrefs: PinnedConversationsPrefs,
    private val archiveUseCase: ArchiveUseCase,
    private val muteUseCase: MuteUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val searchMessages: SearchUseCase
) : ViewModel() {

    /**
     * Holds the running observeConversations collector, so that startRealtimeSync can cancel it
     * before launching a replacement.
     */
    private var syncJob: Job? = null
    companion object {
        /** In-memory cache so returning to the list shows the list immediately. Cleared on app restart. */
        @Volatile @JvmField
        var cachedConversations: List<Conversation>? = null
    }

    /**
     * The load paths write this list already filtered and pinned-first. The per-thread actions
     * below patch it with map or filter and do not refilter it.
     */
    @JvmField internal val _conversations = MutableStateFlow<List<Conversation>>(emptyList())
    val conversations: StateFlow<List<Conversation>> = _conversations

    /**
     * filterConversations reads these flags only when a load runs. The public setters clear the
     * other flag when one is turned on.
     */
    internal val _showBlockedOnly = MutableStateFlow(false)
    internal val _showSpamOnly = MutableStateFlow(false)

    /** Pinned thread ids (from prefs); updated when the prefs change. */
    @JvmField internal val _pinnedIds = MutableStateFlow(pinnedPrefs.getPinnedThreadIds())
    val pinnedIds: StateFlow<List<String>> = _pinnedIds

    /**
     * _isLoading covers only the first, non-forced load in refreshConversations. _isRefreshing
     * covers the forced reload that follows it.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    /**
     * refreshConversations resets this to null when it starts.
     */
    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error
    val showBlockedOnly: StateFlow<Boolean> = _showBlockedOnly
    val showSpamOnly: StateFlow<Boolean> = _showSpamOnly

    /**
     * Blocked-only wins if both flags are set; the default view hides both blocked and spam
     * threads. Always returns a new list.
     * The default view hides archived threads too (Conversation.isArchived).
     */
    fun List<Conversation>.filterConversations(): ArrayList<Conversation> {
        // Example with both flags false: a thread with isSpam true is dropped, and a thread with
        // all three flags false is kept. With _showBlockedOnly true only isBlocked counts, so an
        // archived blocked thread is shown.
        return when {
            _showBlockedOnly.value -> filterTo(ArrayList()) { it.isBlocked }
            _showSpamOnly.value -> filterTo(ArrayList()) { it.isSpam }
            else -> filterTo(ArrayList()) { !it.isBlocked && !it.isSpam && !it.isArchived }
        }
    }

    /** Move pinned threads to the top, keeping the list order within each group. */
    fun ArrayList<Conversation>.pinnedFirst(): List<Conversation> {
        // With no pinned ids the receiver itself is returned, not a copy.
        val ids = pinnedIds.value.toSet()
        if (ids.isEmpty()) return this
        // partition keeps list order in both halves, so pinned threads are ordered by list
        // position, not by pin order. For example, list [A, B, C] with pins {C, A} gives [A, C,
        // B].
        val (pinned, rest) = partition { it.threadId in ids }
        return pinned + rest
    }

    /** Ids of the threads whose messages match the inbox search; null while nothing is searched. */
    private val _searchThreadIds = MutableStateFlow<Set<String>?>(null)
    val searchThreadIds: StateFlow<Set<String>?> = _searchThreadIds

    /** Looks [query] up with SearchUseCase; a blank query ends the search. */
    fun search(query: String) {
        // A query of only spaces sets null without searching. Any other query replaces the
        // previous set with the ids that are returned.
        viewModelScope.launch { _searchThreadIds.value = if (query.isBlank()) null else searchMessages(query) }
    }

    /** Selected thread id; null = no selection. Survives recomposition/rotation. */
    private val _selectedThreadId = MutableStateFlow<String?>(null)
    val selectedThreadId: StateFlow<String?> = _selectedThreadId

    /**
     * The cache paint relies on _pinnedIds and the filter flags being declared above this block,
     * because property initializers and init run in declaration order. syncNow is launched on its
     * own because it suspends.
     */
    init {
        // Instant first paint from the in-memory cache
        cachedConversations?.let { _conversations.value = it.filterConversations().pinnedFirst() }
        refreshConversations()
        startRealtimeSync()
        viewModelScope.launch { syncNow() }
        viewModelScope.launch {
            // Stores the ids and reorders the shown list at once.
            pinnedPrefs.observe().distinctUntilChanged().collect(ListFilterCollector<Any>(this@ConversationListViewModel))
        }
    }

    /**
     * Both steps store the unfiltered result in cachedConversations and show the filtered,
     * pinned-first version of it.
     */
    fun refreshConversations() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // If this first load fails, the forced reload is never started and _isRefreshing is
            // left as it was.
            getConversations(forceReload = false)
                .fold(
                    onSuccess = {
                        cachedConversations = it
                        _conversations.value = it.filterConversations().pinnedFirst()
                        _isLoading.value = false
                        _isRefreshing.value = true
                        // fold's lambdas do not suspend, so the reload runs in a child coroutine.
                        launch { getConversations(forceReload = true).fold(
                            onSuccess = { fresh ->
                                cachedConversations = fresh
                                _conversations.value = fresh.filterConversations().pinnedFirst()
                                _isRefreshing.value = false
                            },
                            onFailure = { error -> _error.value = error.message; _isRefreshing.value = false }
                        ) }
                    },
                    onFailure = {
                        _error.value = it.message
                        _isLoading.value = false
                    }
                )
        }
    }

    /**
     * Cancelling first keeps only one collector writing to _conversations after each filter or
     * flag change.
     */
    private fun startRealtimeSync() {
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            observeConversations().collect(CachedListCollector<Any>(this@ConversationListViewModel))
        }
    }

    fun deleteConversation(threadId: String) {
        viewModelScope.launch {
            deleteThreadMessages(threadId)
            _conversations.value = _conversations.value.filter { it.threadId != threadId }
        }
    }

    /**
     * On success the flag is patched locally, but map keeps the row. In the default view a newly
     * blocked thread stays visible until the reload filters it out.
     */
    fun setThreadBlocked(threadId: String, blocked: Boolean) {
        viewModelScope.launch {
            markThreadAsBlocked(threadId, blocked)
                .fold(
                    onSuccess = {
                        _conversations.value = _conversations.value.map { conv ->
                            if (conv.threadId == threadId) conv.copy(isBlocked = blocked) else conv
                        }
                        refreshConversations()
                        startRealtimeSync()
                    },
                    onFailure = { error -> _error.value = error.message }
                )
        }
    }

    /**
     * unreadCount is set to 0 locally only after the use case succeeds. On failure the count is
     * kept and the message is recorded.
     */
    fun markThreadAsRead(threadId: String) {
        viewModelScope.launch {
            markThreadAsRead.invoke(threadId)
                .fold(
                    onSuccess = {
                        _conversations.value = _conversations.value.map {
                            if (it.threadId == threadId) it.copy(unreadCount = 0) else it
                        }
                    },
                    onFailure = { error ->
                        _error.value = error.message
                    }
                )
        }
    }

    /**
     * Passes false as the second argument to the read use case. Success changes no local state
     * here, so the shown count changes only through a later load or the stream.
     */
    fun markAsUnread(threadId: String) {
        viewModelScope.launch {
            markThreadAsRead.invoke(threadId, false).fold(onSuccess = { }, onFailure = { error -> _error.value = error.message })
        }
    }

    fun isPinned(threadId: String) = threadId in _pinnedIds.value

    /** Muted thread ids and thread ids with notifications off (from prefs); the menu's labels follow them. */
    val mutedIds: StateFlow<List<String>> = muteUseCase.observe().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Like mutedIds, this is collected eagerly for the life of viewModelScope and reads as empty
     * until its first emission.
     */
    val notificationsOffIds: StateFlow<List<String>> = notificationUseCase.observe().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The thread leaves the All list; the observed list comes again marked (ObserveConversationsUseCase). */
    fun archiveConversation(threadId: String) = archiveUseCase(threadId)

    fun muteConversation(threadId: String) = muteUseCase(threadId, true)

    fun unmuteConversation(threadId: String) = muteUseCase(threadId, false)

    /** Turns the thread's notifications off, or back on, which also ends its mute. */
    fun toggleNotifications(threadId: String, notificationsOn: Boolean, isMuted: Boolean) {
        // notificationsOn is the current state and is negated before it is passed on. For example,
        // notificationsOn false with isMuted true calls notificationUseCase(threadId, true) and
        // then unmutes the thread; notificationsOn true leaves the mute unchanged.
        notificationUseCase(threadId, !notificationsOn)
        if (!notificationsOn && isMuted) muteUseCase(threadId, false)
    }

    fun togglePin(threadId: String) {
        // Only the prefs are written here; _pinnedIds follows through the prefs observer set up in
        // init. For example, ids [a, b] toggled with b gives [a], and toggled with c gives [a, b,
        // c].
        val ids = _pinnedIds.value
        pinnedPrefs.setPinnedThreadIds(if (threadId in ids) ids - threadId else ids + threadId)
    }

    /**
     * Same steps as setThreadBlocked, for the spam flag.
     */
    fun setThreadSpam(threadId: String, spam: Boolean) {
        viewModelScope.launch {
            markThreadAsSpam(threadId, spam)
                .fold(
                    onSuccess = {
                        _conversations.value = _conversations.value.map { conv ->
                            if (conv.threadId == threadId) conv.copy(isSpam = spam) else conv
                        }
                        refreshConversations()
                        startRealtimeSync()
                    },
                    onFailure = { error -> _error.value = error.message }
                )
        }
    }

    fun reportSender(address: String, reportType: String?, reportDetails: String?) {
        // A blank address returns before any coroutine starts, so nothing is sent and no error is
        // set.
        if (address.isBlank()) return
        viewModelScope.launch {
            reportSender.invoke(address, reportType, reportDetails)
                .fold(
                    onSuccess = { },
                    onFailure = { error -> _error.value = error.message }
                )
        }
    }

    /** Sync device now (runs in background). */
    suspend fun syncNow() {
        try {
            // The use case runs on Dispatchers.Default. A failed Result stores its bare message,
            // while a thrown exception is stored with the "Sync failed" prefix.
            val result = withContext(Dispatchers.Default) { syncNowUseCase() }
            result.fold(
                onSuccess = { /* list will update via repository change emit when available */ },
                onFailure = { _error.value = it.message }
            )
        } catch (e: Exception) {
            _error.value = "Sync failed: ${e.message}"
        }
    }

    /**
     * Turning this on clears spam-only, and turning it off leaves spam-only as it is. The reload
     * and the restarted stream are needed because the filter applies only to new data.
     */
    fun setShowBlockedOnly(blocked: Boolean) {
        _showBlockedOnly.value = blocked
        if (blocked) _showSpamOnly.value = false
        refreshConversations()
        startRealtimeSync()
    }

    /**
     * Mirror of setShowBlockedOnly: turning spam-only on clears blocked-only.
     */
    fun setShowSpamOnly(spam: Boolean) {
        _showSpamOnly.value = spam
        if (spam) _showBlockedOnly.value = false
        refreshConversations()
        startRealtimeSync()
    }

}
