/*
 * Exposes messages, conversations, block rules, spam patterns and settings from the app's Room
 * database as cursors, and accepts inserted SMS and MMS messages. The query, insert, delete and
 * getType methods match the URI against the table built in onCreate. Query, insert and delete
 * block the calling thread with runBlocking while the suspending DAO calls run. Queries copy
 * entity fields into MatrixCursor rows by column name. Inserts derive a thread key from the
 * address, skip near-duplicates, and return a content URI ending in the message id.
 */
package com.evdezo.smsmanager.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import kotlinx.coroutines.runBlocking
import app.filter.ContactLookup
import app.filter.MessageKeys
import app.filter.ThreadKeys

/**
 * SMS/MMS ContentProvider للتكامل مع النظام.
 * يسمح بالقراءة/الكتابة من Room database.
 */
class SmsMmsProvider : ContentProvider() {

    /**
     * Set only in onCreate, so any call before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uriMatcher: UriMatcher

    companion object {
        private const val TAG = "SmsMmsProvider"
        private const val AUTHORITY = "com.noads.app.provider"
        /**
         * Codes returned by uriMatcher; each *_ID code is its collection code plus one trailing
         * path segment.
         */
        private const val SMS = 1
        private const val SMS_ID = 2
        private const val MMS = 3
        private const val MMS_ID = 4
        private const val THREADS = 5
        private const val THREADS_ID = 6
        private const val BLOCK_RULES = 7
        private const val SPAM_PATTERNS = 8
        private const val SETTINGS = 9

        /**
         * Bases for the URIs that the insert methods return.
         */
        private const val SMS_URI = "content://$AUTHORITY/sms"
        private const val MMS_URI = "content://$AUTHORITY/mms"
        private const val THREADS_URI = "content://$AUTHORITY/threads"
    }

    override fun onCreate(): Boolean {
        // "*" matches any single text segment, so string message ids match; an unmatched URI
        // yields NO_MATCH and falls into each when's else branch.
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "sms", SMS)
            addURI(AUTHORITY, "sms/*", SMS_ID)
            addURI(AUTHORITY, "mms", MMS)
            addURI(AUTHORITY, "mms/*", MMS_ID)
            addURI(AUTHORITY, "threads", THREADS)
            addURI(AUTHORITY, "threads/*", THREADS_ID)
            addURI(AUTHORITY, "block_rules", BLOCK_RULES)
            addURI(AUTHORITY, "spam_patterns", SPAM_PATTERNS)
            addURI(AUTHORITY, "settings", SETTINGS)
    }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
        signal: CancellationSignal?
    ): Cursor? {
        // Only uri and projection reach queryInternal; selection, its arguments, sort order and
        // the cancellation signal do not affect the result.
        return runBlocking { queryInternal(uri, projection) }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Delegates to the six-argument overload with no cancellation signal.
        return query(uri, projection, selection, selectionArgs, sortOrder, null)
    }

    private suspend fun queryInternal(uri: Uri, projection: Array<out String>?): Cursor? {
        // Without an attached context there is no database to open, so the query yields a null
        // cursor.
        val context = context ?: return null
        val db = AppDatabase.getDatabase(context)

        return when (uriMatcher.match(uri)) {
            SMS, SMS_ID, MMS, MMS_ID -> {
                // A second match separates single-message URIs from list URIs sharing this branch.
                val messages = if (uriMatcher.match(uri) in listOf(SMS_ID, MMS_ID)) {
                    // A missing row gives an empty cursor rather than null.
                    uri.lastPathSegment?.let { id -> listOfNotNull(db.messageDao().getById(id)) } ?: emptyList()
                } else {
                    val threadId = uri.getQueryParameter("thread_id")
                    // For ...sms?thread_id=t1&limit=20&offset=40, messages 41 to 60 of thread t1
                    // are returned; a missing or non-numeric limit falls back to 100 and offset to
                    // 0.
                    val limit = uri.getQueryParameter("limit")?.toIntOrNull() ?: 100
                    val offset = uri.getQueryParameter("offset")?.toIntOrNull() ?: 0

                    if (threadId != null) {
                        db.messageDao().getByThreadId(threadId, limit, offset)
                    } else {
                        db.messageDao().getAllMessagesPaged(limit, offset)
                    }
                }

                // Columns follow the caller's projection in its order; a requested name not in the
                // row map gets a null cell, so ["body","x"] yields [body, null].
                val cols = projection ?: arrayOf("_id", "address", "body", "date", "type", "read", "thread_id", "status", "sub_id", "app_status", "is_spam", "spam_reason")
                val cursor = MatrixCursor(cols)
                // type uses 1 for incoming and 2 otherwise, and status uses 0, 64 and -1 for
                // complete, failed and none, matching the Telephony SMS codes; the app's own
                // status text goes in app_status.
                messages.forEach { msg ->
                    val row = mapOf(
                        "_id" to msg.id,
                        "address" to msg.address,
                        "body" to msg.body,
                        "date" to msg.timestamp,
                        "type" to if (msg.toDomain().isIncoming) 1 else 2,
                        "read" to if (msg.read) 1 else 0,
                        "thread_id" to msg.threadId,
                        "status" to when (msg.status) {
                            "SENT", "DELIVERED" -> 0
                            "FAILED" -> 64
                            else -> -1
                        },
                        "sub_id" to msg.subId,
                        "app_status" to msg.status,
                        "is_spam" to if (msg.isSpam) 1 else 0,
                        "spam_reason" to msg.spamReason
                    )
                    cursor.addRow(cols.map { row[it] }.toTypedArray())
                }
                cursor
            }

            THREADS, THREADS_ID -> {
                // All conversations are loaded, and for a single-thread URI they are filtered in
                // memory by comparing threadId with the last path segment.
                val conversations = db.messageDao().getConversations().let { all ->
                    if (uriMatcher.match(uri) == THREADS_ID) all.filter { it.threadId == uri.lastPathSegment } else all
                }
                // read is 1 only when the conversation has no unread messages.
                val cols = projection ?: arrayOf("_id", "recipient_ids", "snippet", "date", "message_count", "read")
                val cursor = MatrixCursor(cols)
                conversations.forEach { conv ->
                    val row = mapOf(
                        "_id" to conv.threadId,
                        "recipient_ids" to conv.address,
                        "snippet" to conv.lastMessage,
                        "date" to conv.lastMessageTimestamp,
                        "message_count" to conv.messageCount,
                        "read" to if (conv.unreadCount == 0) 1 else 0
                    )
                    cursor.addRow(cols.map { row[it] }.toTypedArray())
                }
                cursor
            }

            BLOCK_RULES -> {
                val rules = db.blockRuleDao().getAll()
                // Columns are fixed here and in the next two branches; the projection is not
                // applied.
                val cols = arrayOf("_id", "name", "type", "pattern", "enabled", "description")
                val cursor = MatrixCursor(cols)
                rules.forEach { rule ->
                    cursor.addRow(arrayOf<Any?>(rule.id, rule.name, rule.type, rule.pattern, if (rule.isEnabled) 1 else 0, rule.description))
                }
                cursor
            }

            SPAM_PATTERNS -> {
                val patterns = db.spamPatternDao().getAll()
                val cols = arrayOf("_id", "pattern", "is_regex", "weight", "hit_count", "enabled")
                val cursor = MatrixCursor(cols)
                patterns.forEach { p ->
                    cursor.addRow(arrayOf<Any?>(p.id, p.pattern, if (p.isRegex) 1 else 0, p.weight, p.hitCount, if (p.isEnabled) 1 else 0))
                }
                cursor
            }

            SETTINGS -> {
                // With no settings row the cursor is empty but still has key and value columns;
                // booleans are returned as the strings "1" and "0".
                val settings = db.settingsDao().getSettings()
                val cols = arrayOf("key", "value")
                val cursor = MatrixCursor(cols)
                settings?.let {
                    cursor.addRow(arrayOf<Any>("spam_sender_prefixes", it.spamSenderPrefixes))
                    cursor.addRow(arrayOf<Any>("spam_detection_enabled", if (it.spamDetectionEnabled) "1" else "0"))
                    cursor.addRow(arrayOf<Any>("blocking_enabled", if (it.blockingEnabled) "1" else "0"))
                    cursor.addRow(arrayOf<Any>("notifications_enabled", if (it.notificationsEnabled) "1" else "0"))
                }
                cursor
            }

            else -> null
        }
    }

    /**
     * URIs not listed, including block_rules, spam_patterns and settings, get an empty string
     * rather than null.
     */
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            SMS -> "vnd.android.cursor.dir/sms"
            SMS_ID -> "vnd.android.cursor.item/sms"
            MMS -> "vnd.android.cursor.dir/mms"
            MMS_ID -> "vnd.android.cursor.item/mms"
            THREADS -> "vnd.android.cursor.dir/thread"
            THREADS_ID -> "vnd.android.cursor.item/thread"
            else -> ""
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Null values are rejected before any database work.
        values ?: return null
        return runBlocking {
        val context = context ?: return@runBlocking null
            // Only the collection URIs accept inserts; item URIs and the other tables return null.
            when (uriMatcher.match(uri)) {
                SMS -> insertSms(context, values)
                MMS -> insertMms(context, values)
                else -> null
            }
        }
    }

    /** إدراج رسالة SMS في Room */
    private suspend fun insertSms(context: Context, values: ContentValues): Uri? {
        val db = AppDatabase.getDatabase(context)
        // A missing address becomes "unknown", a missing body empty text and a missing date the
        // current time.
        val address = values.getAsString("address") ?: "unknown"
        val body = values.getAsString("body") ?: ""
        val timestamp = values.getAsLong("date") ?: System.currentTimeMillis()
        // The thread key depends only on the address, so every message from one address lands in
        // one thread.
        val threadId = ThreadKeys.threadKey(address)
        val isRead = (values.getAsInteger("read") ?: 0) == 1
        val smsType = values.getAsInteger("type") ?: 1  // 1=inbox, 2=sent
        // Types 2, 4 and 6 (sent, outbox, queued) count as sent; 1, 5 (failed) and any other value
        // are stored as received.
        val isSent = smsType == 2 || smsType == 6 || smsType == 4
        // A sub_id of zero or less is stored as null.
        val subId = values.getAsInteger("sub_id")?.takeIf { it > 0 }

        // نفحص التكرار أولاً (نفس المحادثة والنص خلال ±5 ثوانٍ) فلا ندرج نسخة مكررة،
        // وإلا نولّد معرّفاً ثابتاً من العنوان والنص والوقت.
        val existingId = db.messageDao().findDuplicate(
            threadId = threadId,
            body = body,
            timeFrom = timestamp - 5000,
            timeTo = timestamp + 5000
        )
        // For a date of 1000000 the window is 995000 to 1005000; a match reuses the stored id, so
        // the returned URI points at the existing row.
        val id = existingId ?: MessageKeys.messageKey(
            address = address, body = body, timestamp = timestamp
        )

        // Duplicates are not written again and skip the contact lookup, but the caller still gets
        // a URI.
        if (existingId == null) {
            // Look up the contact name for the address
            val contactName = ContactLookup.findContactName(context, address)

            db.messageDao().insert(
                MessageEntity(
                    id = id,
                    threadId = threadId,
                    address = address,
                    contactName = contactName,
                    body = body,
                    type = "SMS",
                    status = if (isSent) "SENT" else "RECEIVED",
                    timestamp = timestamp,
                    dateSent = if (isSent) timestamp else 0,
                    read = isRead || isSent,  // Sent messages are always read
                    subId = subId
                )
            )
        }

        // The id is encoded so characters reserved in URIs cannot split it; lastPathSegment
        // decodes it again when the URI comes back to query or delete.
        return Uri.parse("$SMS_URI/${Uri.encode(id)}")
    }

    /** إدراج رسالة MMS في Room */
    private suspend fun insertMms(context: Context, values: ContentValues): Uri? {
        val db = AppDatabase.getDatabase(context)
        // The "from" value takes precedence over "address".
        val address = values.getAsString("from") ?: values.getAsString("address") ?: "unknown"
        val timestamp = values.getAsLong("date") ?: System.currentTimeMillis()
        val threadId = ThreadKeys.threadKey(address)

        // Text may be null; the duplicate check compares null as empty text, while the key is
        // built from the null value itself.
        val textContent = values.getAsString("text")

        // نفس منطق المعرّف الثابت وفحص التكرار كما في insertSms
        val existingId = db.messageDao().findDuplicate(
            threadId = threadId,
            body = textContent ?: "",
            timeFrom = timestamp - 5000,
            timeTo = timestamp + 5000
        )

        val id = existingId ?: MessageKeys.messageKey(
            address = address, body = textContent, timestamp = timestamp
        )

        if (existingId == null) {
            // MMS rows are always marked RECEIVED, and read, subId and dateSent are left to
            // MessageEntity's defaults.
            db.messageDao().insert(
                MessageEntity(
                    id = id,
                    threadId = threadId,
                    address = address,
                    contactName = ContactLookup.findContactName(context, address),
                    body = textContent,  // قد يكون null لرسائل MMS بلا نص
                    type = "MMS",
                    status = "RECEIVED",
                    timestamp = timestamp
                )
            )
        }

        return Uri.parse("$MMS_URI/${Uri.encode(id)}")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return runBlocking {
            var count = 0
            when (uriMatcher.match(uri)) {
                // Only single-message URIs delete anything; other URIs, selection and
                // selectionArgs are ignored and 0 is returned.
                SMS_ID, MMS_ID -> {
                    uri.lastPathSegment?.let { id ->
                        val ctx = context ?: return@runBlocking 0
                        // The reported count is whatever deleteById returns for that id.
                        count = AppDatabase.getDatabase(ctx).messageDao().deleteById(id)
                    }
                }
            }
            count
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // Updates write nothing and always report zero rows.
        return 0
    }
}
