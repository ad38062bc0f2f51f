/*
 * Declares the Room queries over the messages table: conversation lists built from each thread's
 * newest row, per-thread paging, duplicate checks, body search, conflict-ignoring inserts, and
 * bulk updates to the spam, blocked, read, status and subId columns. Blocking by rule works by
 * comparing messages.thread_id with block_rules.address, so some lists drop those threads and
 * observeBlockedMessages keeps only them. Room re-runs the Flow-returning queries whenever a table
 * they read changes, while the suspend methods read once. The conversation queries fill
 * ConversationSummary by column alias, so an alias and its property must be renamed together.
 */
package com.evdezo.smsmanager.data.db.dao

import androidx.room.Dao
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {

    // ─── Conversations ──────────────────────────────────────────────────────────

    @Query("""
        SELECT m.thread_id AS threadId,
               m.address,
               m.contact_name AS contactName,
               m.body AS lastMessage,
               m.timestamp AS lastMessageTimestamp,
               0 AS unreadCount,
               0 AS messageCount,
               m.isSpam,
               0 AS isBlocked
        FROM messages m
        INNER JOIN (
            SELECT thread_id, MAX(timestamp) AS max_ts
            FROM messages
            WHERE thread_id NOT IN (SELECT DISTINCT address FROM block_rules)
            GROUP BY thread_id
        ) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts
        WHERE m.id = (
            SELECT m2.id FROM messages m2
            JOIN (SELECT thread_id, MAX(timestamp) AS mt FROM messages GROUP BY thread_id) ml
                ON m2.thread_id = ml.thread_id AND m2.timestamp = ml.mt
            WHERE m2.thread_id = m.thread_id LIMIT 1
        )
        ORDER BY m.timestamp DESC
    """)
    /**
     * Returns one row per thread not listed in block_rules, taken at that thread's newest
     * timestamp, with the newest thread first. The outer m.id filter keeps one row when messages
     * tie: a thread with two rows at timestamp 100 makes two join matches, and only the id that
     * the LIMIT 1 subquery returns survives. No ORDER BY decides which id that is.
     */
    suspend fun getConversations(): List<ConversationSummary>

    /**
     * Makes the same selection as getConversations but has no single-row filter, so a thread whose
     * newest timestamp is shared by two messages is emitted twice.
     */
    @Query("""
        SELECT m.thread_id AS threadId,
               m.address,
               m.contact_name AS contactName,
               m.body AS lastMessage,
               m.timestamp AS lastMessageTimestamp,
               0 AS unreadCount,
               0 AS messageCount,
               m.isSpam,
               0 AS isBlocked
        FROM messages m
        INNER JOIN (
            SELECT thread_id, MAX(timestamp) AS max_ts
            FROM messages
            WHERE thread_id NOT IN (SELECT DISTINCT address FROM block_rules)
            GROUP BY thread_id
        ) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts
        ORDER BY m.timestamp DESC
    """)
    fun observeConversations(): kotlinx.coroutines.flow.Flow<List<ConversationSummary>>

    /**
     * Emits the newest row of every thread, including threads named in block_rules; a tie on the
     * newest timestamp gives one row per tied message.
     */
    @Query("""
        SELECT m.thread_id AS threadId,
               m.address,
               m.contact_name AS contactName,
               m.body AS lastMessage,
               m.timestamp AS lastMessageTimestamp,
               0 AS unreadCount,
               0 AS messageCount,
               m.isSpam,
               0 AS isBlocked
        FROM messages m
        INNER JOIN (
            SELECT thread_id, MAX(timestamp) AS max_ts
            FROM messages GROUP BY thread_id
        ) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts
        ORDER BY m.timestamp DESC
    """)
    fun observeAllConversations(): kotlinx.coroutines.flow.Flow<List<ConversationSummary>>

    /**
     * Only each thread's newest message is checked, so a thread is listed only while its latest
     * row has isSpam = 1; an earlier spam message alone does not list it.
     */
    @Query("""
        SELECT m.* FROM messages m
        INNER JOIN (
            SELECT thread_id, MAX(timestamp) AS max_ts
            FROM messages GROUP BY thread_id
        ) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts
        WHERE m.isSpam = 1
        ORDER BY m.timestamp DESC
    """)
    fun observeSpamMessages(): kotlinx.coroutines.flow.Flow<List<MessageEntity>>

    /**
     * Emits the newest row of each thread whose thread_id equals some block_rules.address,
     * whatever that row's own isBlocked or isSpam values are.
     */
    @Query("""
        SELECT m.* FROM messages m
        INNER JOIN (
            SELECT thread_id, MAX(timestamp) AS max_ts
            FROM messages GROUP BY thread_id
        ) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts
        WHERE m.thread_id IN (SELECT DISTINCT address FROM block_rules)
        ORDER BY m.timestamp DESC
    """)
    fun observeBlockedMessages(): kotlinx.coroutines.flow.Flow<List<MessageEntity>>

    /**
     * One-shot read of the rows that observeAllConversations emits.
     */
    @Query("""
        SELECT m.thread_id AS threadId,
               m.address,
               m.contact_name AS contactName,
               m.body AS lastMessage,
               m.timestamp AS lastMessageTimestamp,
               0 AS unreadCount,
               0 AS messageCount,
               m.isSpam,
               0 AS isBlocked
        FROM messages m
        INNER JOIN (
            SELECT thread_id, MAX(timestamp) AS max_ts
            FROM messages GROUP BY thread_id
        ) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts
        ORDER BY m.timestamp DESC
    """)
    suspend fun getAllConversations(): List<ConversationSummary>

    /**
     * Pages the newest row of threads absent from block_rules and keeps it only when that row has
     * isBlocked = 1. OFFSET counts rows, so limit 20 with offset 40 returns results 41 to 60.
     */
    @Query("SELECT m.* FROM messages m INNER JOIN (SELECT thread_id, MAX(timestamp) AS max_ts FROM messages WHERE thread_id NOT IN (SELECT DISTINCT address FROM block_rules) GROUP BY thread_id) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts WHERE m.isBlocked = 1 ORDER BY m.timestamp DESC LIMIT :limit OFFSET :offset")
    suspend fun getBlockedMessages(limit: Int, offset: Int): List<MessageEntity>

    /**
     * Counterpart of getBlockedMessages for isSpam, with the same block_rules exclusion and
     * paging.
     */
    @Query("SELECT m.* FROM messages m INNER JOIN (SELECT thread_id, MAX(timestamp) AS max_ts FROM messages WHERE thread_id NOT IN (SELECT DISTINCT address FROM block_rules) GROUP BY thread_id) latest ON m.thread_id = latest.thread_id AND m.timestamp = latest.max_ts WHERE m.isSpam = 1 ORDER BY m.timestamp DESC LIMIT :limit OFFSET :offset")
    suspend fun getSpamMessages(limit: Int, offset: Int): List<MessageEntity>

    // ─── Messages by thread ─────────────────────────────────────────────────────

    @Query("SELECT * FROM messages WHERE thread_id = :threadId ORDER BY timestamp ASC")
    fun observeByThreadId(threadId: String): Flow<List<MessageEntity>>

    /**
     * Pages a thread oldest first, so offset 0 gives the earliest messages and later pages reach
     * the recent ones.
     */
    @Query("SELECT * FROM messages WHERE thread_id = :threadId ORDER BY timestamp ASC LIMIT :limit OFFSET :offset")
    suspend fun getByThreadId(threadId: String, limit: Int, offset: Int): List<MessageEntity>

    /**
     * Sorts by timestamp DESC, so this returns the thread's newest message, or null when the
     * thread has no rows.
     */
    @Query("SELECT * FROM messages WHERE thread_id = :threadId ORDER BY timestamp DESC LIMIT 1")
    suspend fun getFirstMessage(threadId: String): MessageEntity?

    @Query("SELECT * FROM messages WHERE thread_id = :threadId AND isOutgoing = 1 ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLastOutgoingInThread(threadId: String): MessageEntity?

    // ─── Duplicates ─────────────────────────────────────────────────────────────

    @Query("SELECT id FROM messages WHERE thread_id = :threadId AND body = :body AND timestamp BETWEEN :timeFrom AND :timeTo LIMIT 1")
    suspend fun findDuplicate(threadId: String, body: String, timeFrom: Long, timeTo: Long): String?

    @Query("SELECT id FROM messages WHERE thread_id = :threadId AND body = :body AND timestamp = :timestamp LIMIT 1")
    suspend fun findExactDuplicate(threadId: String, body: String?, timestamp: Long): String?

    @Query("SELECT id FROM messages WHERE thread_id = :threadId AND body = :body AND isOutgoing = 1 AND timestamp BETWEEN :timeFrom AND :timeTo LIMIT 1")
    suspend fun findOutgoingDuplicate(threadId: String, body: String, timeFrom: Long, timeTo: Long): String?

    @Query("SELECT EXISTS(SELECT 1 FROM messages WHERE thread_id = :threadId AND body = :body AND isOutgoing = 1 AND timestamp BETWEEN :windowFrom AND :windowTo)")
    suspend fun hasOutgoingDuplicate(threadId: String, body: String?, windowFrom: Long, windowTo: Long): Boolean

    // ─── Search ─────────────────────────────────────────────────────────────────

    @Query("SELECT * FROM messages WHERE body LIKE '%' || :query || '%' ORDER BY timestamp DESC LIMIT :limit")
    suspend fun searchMessages(query: String, limit: Int): List<MessageEntity>

    // ─── Insert ─────────────────────────────────────────────────────────────────

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(message: MessageEntity): Long?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(messages: List<MessageEntity>): List<Long>

    // ─── Update ─────────────────────────────────────────────────────────────────

    @Update
    suspend fun update(message: MessageEntity): Int

    /**
     * Room matches each entity by primary key and returns how many rows changed; entities with no
     * matching row add nothing to the count.
     */
    @Update
    suspend fun updateAll(messages: List<MessageEntity>): Int

    /**
     * Returns 0 when no row has the id.
     */
    @Query("UPDATE messages SET isSpam = :isSpam, spamScore = :score, spamReason = :reason WHERE id = :id")
    suspend fun updateSpamStatus(id: String, isSpam: Boolean, score: Double, reason: String): Int

    /**
     * Changes the thread's rows whose address is NULL or equals address, and writes messageStatus
     * into the category column. For example, rows with addresses NULL, A and B, called with A,
     * update the NULL and A rows only.
     */
    @Query("UPDATE messages SET isSpam = :isSpam, spamScore = :spamScore, spamReason = :spamReason, category = :messageStatus WHERE thread_id = :threadId AND (address IS NULL OR address = :address)")
    suspend fun updateSpamStatusForThread(
        threadId: String, address: String, isSpam: Boolean,
        spamScore: Double, spamReason: String?, messageStatus: String
    ): Int

    /**
     * Changes only the thread's rows whose address is NULL and leaves rows that have any address.
     */
    @Query("UPDATE messages SET isSpam = :isSpam, spamScore = :score, spamReason = :reasons, category = :status WHERE thread_id = :threadId AND address IS NULL")
    suspend fun updateSpamStatusForThreadOnly(
        threadId: String, isSpam: Boolean,
        score: Double, reasons: String?, status: String
    ): Int

    /**
     * A row that is both spam and blocked is counted once.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE isSpam = 1 OR isBlocked = 1")
    suspend fun countFiltered(): Long

    @Query("UPDATE messages SET read = 1 WHERE id = :id")
    suspend fun markAsRead(id: String): Int

    /**
     * Every row of the thread matches, including ones already read, so the returned count is the
     * thread's row count.
     */
    @Query("UPDATE messages SET read = 1 WHERE thread_id = :threadId")
    suspend fun markThreadAsRead(threadId: String): Int

    /**
     * When address is null, address = NULL is never true in SQL, so only NULL-address rows are
     * blocked. With an address, both that address's rows and NULL-address rows change. This method
     * never unblocks a row.
     */
    @Query("UPDATE messages SET isBlocked = 1 WHERE thread_id = :threadId AND (address IS NULL OR address = :address)")
    suspend fun blockThread(threadId: String, address: String?): Int

    /**
     * Sets the thread's status and clears its spam fields; sent, delivered, queued, draft and
     * failed rows keep theirs.
     */
    @Query("UPDATE messages SET status = :status, isSpam = 0, spamScore = 0.0, spamReason = NULL WHERE thread_id = :threadId AND status NOT IN ('SENT', 'DELIVERED', 'QUEUED', 'DRAFT', 'FAILED')")
    suspend fun updateBlockedStatusForThread(threadId: String, status: String): Int

    /**
     * Follows the address rule of blockThread, so a null address limits the change to NULL-address
     * rows.
     */
    @Query("UPDATE messages SET status = :status WHERE thread_id = :threadId AND (address IS NULL OR address = :address)")
    suspend fun updateThreadStatus(threadId: String, address: String?, status: String): Int

    /**
     * Only listed rows whose subId is zero or negative take the new value; rows with a positive
     * subId keep it.
     */
    @Query("UPDATE messages SET subId = :subId WHERE id IN (:ids) AND subId <= 0")
    suspend fun updateSubIdIfNullBulk(ids: List<String>, subId: Int): Int

    @Query("DELETE FROM messages WHERE id = :id")
    suspend fun deleteById(id: String): Int

    @Query("SELECT COUNT(*) FROM messages")
    suspend fun getMessageCount(): Long

    /**
     * Reaches past the thread: it also returns rows from other threads whose address appears
     * anywhere in this thread. For example, if thread T holds address A, then A's rows in thread U
     * come back too.
     */
    @Query("SELECT * FROM messages WHERE thread_id = :threadId OR (address IN (SELECT DISTINCT address FROM messages WHERE thread_id = :threadId))")
    suspend fun getAllByThreadId(threadId: String): List<MessageEntity>

    /**
     * Reads only this thread's unread rows, without the address widening that getAllByThreadId
     * applies.
     */
    @Query("SELECT * FROM messages WHERE thread_id = :threadId AND read = 0")
    suspend fun getUnreadByThreadId(threadId: String): List<MessageEntity>

    /**
     * Deletes with the same widening as getAllByThreadId, so rows of other threads that share an
     * address with this thread are removed too and counted in the result.
     */
    @Query("DELETE FROM messages WHERE thread_id = :threadId OR (address IN (SELECT DISTINCT address FROM messages WHERE thread_id = :threadId))")
    suspend fun deleteByThreadId(threadId: String): Int

    /**
     * Ids with no matching row are ignored and not counted.
     */
    @Query("DELETE FROM messages WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>): Int

    @Query("SELECT sysId FROM messages WHERE isSpam = 2 OR isBlocked = 1")
    suspend fun getAllSysIds(): List<String>

    /**
     * Returns rows that carry a non-null, non-empty sysId and are flagged neither spam nor
     * blocked.
     */
    @Query("SELECT * FROM messages WHERE sysId IS NOT NULL AND sysId != '' AND isSpam = 0 AND isBlocked = 0")
    suspend fun getNonSysMessages(): List<MessageEntity>

    /**
     * Returns the id column, not sysId, of unread spam older than cutoff. Called just before
     * markStaleUnreadRead with the same cutoff, it lists the rows that call will change, as long
     * as nothing writes in between.
     */
    @Query("SELECT id FROM messages WHERE timestamp < :cutoff AND isSpam = 1 AND read = 0")
    suspend fun getStaleUnreadSysIds(cutoff: Long): List<String>

    /**
     * The comparison timestamp < cutoff is strict, so a row stamped exactly at cutoff stays
     * unread.
     */
    @Query("UPDATE messages SET read = 1 WHERE timestamp < :cutoff AND isSpam = 1 AND read = 0")
    suspend fun markStaleUnreadRead(cutoff: Long): Int

    /**
     * Reads the whole table newest first; the offset counts rows from the newest.
     */
    @Query("SELECT * FROM messages ORDER BY timestamp DESC LIMIT :limit OFFSET :offset")
    suspend fun getAllMessagesPaged(limit: Int, offset: Int): List<MessageEntity>

    /**
     * Loads the entire table into memory, oldest first.
     */
    @Query("SELECT * FROM messages ORDER BY timestamp ASC")
    suspend fun getAllMessages(): List<MessageEntity>

    @Query("SELECT * FROM messages WHERE id = :id")
    suspend fun getById(id: String): MessageEntity?

    @Query("UPDATE messages SET isSpam = 0, spamScore = 0, spamReason = NULL, category = 0 WHERE spamScore > 0 OR category > 0 OR isSpam = 1 OR isBlocked = 1 OR spamScore < 0")
    suspend fun resetClassifications(): Int

    /**
     * This is the row type of the four conversation queries, filled by matching column aliases to
     * property names. Each of those queries selects 0 for unreadCount, messageCount and isBlocked,
     * so their rows report zero counts and blocked is false.
     */
    data class ConversationSummary(
        val threadId: String,
        val address: String,
        val contactName: String?,
        val lastMessage: String?,
        val lastMessageTimestamp: Long,
        val unreadCount: Int,
        val messageCount: Int,
        val isSpam: Boolean,
        val isBlocked: Int
    ) {
        // Blocked state stored as an integer column; 1 means blocked
        @Ignore
        val blocked: Boolean = isBlocked == 1
    }
}
