package app.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.util.Log
import app.data.MessageRepository
import app.filter.ContactLookup
import app.filter.ThreadKeys
import app.json.JsonHelper
import app.links.AppContext
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.dao.MessageDao
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.domain.model.Conversation
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Saves, reads and classifies messages in the app database and keeps it in step with the system
 * SMS store (rows imported from it are keyed "sys_<_id>").
 */
class MessageRepositoryImpl(val database: AppDatabase) : MessageRepository, MessageMapper {
    val messageDao: MessageDao = database.messageDao()
    val TAG = "MessageRepository"
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val pipelineMutex = Mutex()

    /** Set while a sync started by the content://sms observer runs; cleared by requestSyncBlock. */
    @Volatile @JvmField var isSyncing = false

    /** Set once getConversationsBlock has registered the content://sms observer. */
    var smsObserverRegistered = false

    override suspend fun getConversations(unreadOnly: Boolean, spamOnly: Boolean) = getConversationsBlock(unreadOnly, spamOnly)

    /** Either flag set lists every thread, blocked and spam ones included (as getConversationsBlock). */
    override fun observeConversations(showBlocked: Boolean, showSpam: Boolean): Flow<List<Conversation>> =
        ConversationsFlow(
            if (showBlocked || showSpam) messageDao.observeAllConversations() else messageDao.observeConversations(),
            this, showBlocked, showSpam, ContactLookup.loadContacts(AppContext.context)
        )

    /** Contact names come from [options], the tail-10-digit map of ContactLookup.loadContacts. */
    override fun toConversation(summary: MessageDao.ConversationSummary, options: Map<String, Any?>) = Conversation(
        id = summary.threadId,
        threadId = summary.threadId,
        address = summary.address,
        contactName = summary.contactName ?: options[summary.address.filter { it.isDigit() }.takeLast(10)] as String?,
        lastMessage = summary.lastMessage,
        lastMessageTimestamp = summary.lastMessageTimestamp,
        unreadCount = summary.unreadCount,
        messageCount = summary.messageCount,
        isBlocked = summary.blocked,
        isSpam = summary.isSpam
    )

    override suspend fun getMessages(threadId: String, limit: Int, offset: Int) = getMessagesBlock(threadId, limit, offset)

    override fun observeMessages(threadId: String): Flow<List<Message>> = MessagesFlow(messageDao.observeByThreadId(threadId))

    override suspend fun getBlockedMessages(limit: Int, offset: Int) = getBlockedMessagesBlock(limit, offset)

    override fun observeBlockedMessages(): Flow<List<Message>> = BlockedMessagesFlow(messageDao.observeBlockedMessages())

    override suspend fun getSpamMessages(limit: Int, offset: Int) = getSpamMessagesBlock(limit, offset)

    override fun observeSpamMessages(): Flow<List<Message>> = SpamMessagesFlow(messageDao.observeSpamMessages())

    override suspend fun saveMessage(message: Message) = InsertMessageBlock(message, this)()

    override suspend fun deleteMessage(messageId: String) = DeleteMessageAction(this, messageId)()

    override suspend fun deleteThread(threadId: String) = DeleteMessagesAction(this, threadId)()

    override suspend fun markThreadAsRead(threadId: String) = MarkThreadAsReadBlock(this, threadId)()

    /** Marks the thread's newest message unread, so the thread shows one unread message. */
    override suspend fun markThreadAsUnread(threadId: String): Result<Unit> = try {
        messageDao.getAllByThreadId(threadId).filter { it.threadId == threadId }.maxByOrNull { it.timestamp }
            ?.let { messageDao.update(it.copy(read = false)) }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to mark thread as unread: ${e.message}", e))
    }

    override suspend fun markThreadAsSpam(threadId: String, isSpam: Boolean) = markThreadSpamContinuation(this, isSpam, threadId)

    override suspend fun markThreadAsBlocked(threadId: String, blocked: Boolean) = MarkThreadAsBlockedBlock(blocked, this, threadId)()

    /** Marks one message, and with it its sender's thread, as spam or not spam (MarkAsSpamBlock). */
    override suspend fun setReadState(messageId: String, isSpam: Boolean) = MarkAsSpamBlock(this, messageId, isSpam)()

    override suspend fun syncNow() = syncNowBlock()

    override suspend fun searchMessages(query: String, limit: Int): Result<List<Message>> = try {
        Result.Success(messageDao.searchMessages(query, limit).map { it.toDomain() })
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to search messages: ${e.message}", e))
    }

    /** Marks the given "sys_" rows read in the system SMS store, off the caller's thread. */
    fun markSystemRead(ids: List<String>) {
        if (ids.isEmpty()) return
        scope.launch {
            try {
                val values = ContentValues().apply { put(Telephony.Sms.READ, 1); put(Telephony.Sms.SEEN, 1) }
                ids.chunked(500).forEach { chunk ->
                    AppContext.context.contentResolver.update(
                        Telephony.Sms.CONTENT_URI, values,
                        "_id IN (${chunk.joinToString(",") { "?" }})", chunk.map { it.removePrefix("sys_") }.toTypedArray()
                    )
                }
            } catch (e: Exception) {
                Log.w(TAG, "Failed to mark system messages read", e)
            }
        }
    }

    suspend fun performSystemSync() = withContext(Dispatchers.IO) { syncSystemSmsAndMms() }

    /** Restore, import, mirror and unread clean-up, in that order (SyncSystemSmsContinuation). */
    suspend fun syncSystemSmsAndMms() {
        val context = AppContext.context
        val resolver = context.contentResolver
        launchBackupRestoreIfEmpty()
        importSystemToRoom(resolver)
        mirrorOutgoingToSystemStore(context, resolver)
        normalizeStaleUnread()
    }

    /** Refills an empty messages table from filesDir/sms_backup.enc (JsonHelper.prepopulateDatabase). */
    suspend fun launchBackupRestoreIfEmpty(): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
        JsonHelper.prepopulateDatabase(database, AppContext.context, cont)
    }

    /** Reads the system SMS store in pages of [PAGE_SIZE] rows ordered by _id; returns the rows added. */
    suspend fun importSystemToRoom(resolver: ContentResolver): Int {
        var offset = 0
        var count = 0
        while (true) {
            val cursor = resolver.query(Telephony.Sms.CONTENT_URI, null, null, null, "_id ASC LIMIT $PAGE_SIZE OFFSET $offset") ?: break
            val rows = cursor.count
            count += cursor.use { importSystemRows(it) }
            if (rows < PAGE_SIZE) break
            offset += PAGE_SIZE
        }
        return count
    }

    /**
     * Inserts the page's rows not imported before. A sent row that matches a message the app sent
     * itself (same thread and body within 5 s) is skipped, so mirrored copies are not doubled.
     */
    suspend fun importSystemRows(cursor: Cursor): Int {
        val known = messageDao.getAllSysIds().toHashSet()
        val rows = ArrayList<MessageEntity>()
        while (cursor.moveToNext()) {
            val id = "sys_" + cursor.getLong(cursor.getColumnIndexOrThrow(Telephony.Sms._ID))
            if (id in known) continue
            val address = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Sms.ADDRESS)) ?: continue
            val type = cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Sms.TYPE))
            val status = when (type) {
                Telephony.Sms.MESSAGE_TYPE_SENT -> "SENT"
                Telephony.Sms.MESSAGE_TYPE_OUTBOX, Telephony.Sms.MESSAGE_TYPE_QUEUED -> "QUEUED"
                Telephony.Sms.MESSAGE_TYPE_DRAFT -> "DRAFT"
                Telephony.Sms.MESSAGE_TYPE_FAILED -> "FAILED"
                else -> "RECEIVED"
            }
            val subId = cursor.getColumnIndex(Telephony.Sms.SUBSCRIPTION_ID).takeIf { it >= 0 }?.let { cursor.getInt(it) }
            rows += MessageEntity(
                id = id,
                threadId = ThreadKeys.threadKey(address),
                address = address,
                body = cursor.getString(cursor.getColumnIndexOrThrow(Telephony.Sms.BODY)),
                status = status,
                timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(Telephony.Sms.DATE)),
                dateSent = cursor.getColumnIndex(Telephony.Sms.DATE_SENT).takeIf { it >= 0 }?.let { cursor.getLong(it) } ?: 0,
                read = status != "RECEIVED" || cursor.getInt(cursor.getColumnIndexOrThrow(Telephony.Sms.READ)) == 1,
                seen = status != "RECEIVED" || cursor.getColumnIndex(Telephony.Sms.SEEN).let { it >= 0 && cursor.getInt(it) == 1 },
                subId = subId?.takeIf { it > 0 }
            )
        }
        val rowIterator = rows.iterator()
        while (rowIterator.hasNext()) {
            val current = rowIterator.next()
            if (current.status != "RECEIVED" &&
                messageDao.hasOutgoingDuplicate(current.threadId, current.body, current.timestamp - DUPLICATE_WINDOW_MS, current.timestamp + DUPLICATE_WINDOW_MS)
            ) rowIterator.remove()
        }
        if (rows.isNotEmpty()) messageDao.insertAll(rows)
        return rows.size
    }

    /**
     * Writes messages the app sent into the system store's sent box when they are not there yet.
     * Only the default SMS app may write there, so nothing is done otherwise.
     */
    suspend fun mirrorOutgoingToSystemStore(context: Context, resolver: ContentResolver) {
        if (Telephony.Sms.getDefaultSmsPackage(context) != context.packageName) return
        val outgoing = messageDao.getNonSysMessages().filter { it.status == "SENT" || it.status == "DELIVERED" }
        val addresses = outgoing.mapTo(HashSet()) { it.address }
        for (address in addresses) {
            val present = HashSet<String>()
            resolver.query(Telephony.Sms.Sent.CONTENT_URI, arrayOf(Telephony.Sms.BODY, Telephony.Sms.DATE), "${Telephony.Sms.ADDRESS} = ?", arrayOf(address), null)?.use {
                while (it.moveToNext()) present += "${it.getString(0)}|${it.getLong(1)}"
            }
            outgoing.filter { it.address == address && "${it.body}|${it.timestamp}" !in present }.forEach { m ->
                resolver.insert(Telephony.Sms.Sent.CONTENT_URI, ContentValues().apply {
                    put(Telephony.Sms.ADDRESS, m.address); put(Telephony.Sms.BODY, m.body)
                    put(Telephony.Sms.DATE, m.timestamp); put(Telephony.Sms.DATE_SENT, m.dateSent)
                    put(Telephony.Sms.READ, 1); put(Telephony.Sms.SEEN, 1)
                    m.subId?.let { put(Telephony.Sms.SUBSCRIPTION_ID, it) }
                })
            }
        }
    }

    /** Marks imported incoming rows older than [STALE_UNREAD_MS] read, here and in the system store. */
    suspend fun normalizeStaleUnread() {
        val timestamp = System.currentTimeMillis() - STALE_UNREAD_MS
        val threads = messageDao.getStaleUnreadSysIds(timestamp)
        messageDao.markStaleUnreadRead(timestamp)
        markSystemRead(threads)
    }

    companion object {
        const val STATE_IDLE = 0
        private const val PAGE_SIZE = 500
        private const val DUPLICATE_WINDOW_MS = 5_000L
        private const val STALE_UNREAD_MS = 7 * 24 * 60 * 60 * 1000L
    }
}
