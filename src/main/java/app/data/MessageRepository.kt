/*
 * Declares the message store's contract: one-shot suspend reads and writes return a Result, while
 * the observe calls return Flows that emit the lists again.
 */
package app.data

import app.result.Result
import com.evdezo.smsmanager.domain.model.Conversation
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.Flow

/** Messages and threads as the use cases see them; MessageRepositoryImpl stands behind it. */
interface MessageRepository {
    /**
     * GetConversationsUseCase passes its showBlocked and showSpam flags into these two parameters,
     * in that order.
     */
    suspend fun getConversations(unreadOnly: Boolean, spamOnly: Boolean): Result<List<Conversation>>
    fun observeConversations(showBlocked: Boolean, showSpam: Boolean): Flow<List<Conversation>>
    /**
     * limit and offset page through the thread's messages, while observeMessages streams the
     * thread and takes no paging parameters.
     */
    suspend fun getMessages(threadId: String, limit: Int, offset: Int): Result<List<Message>>
    fun observeMessages(threadId: String): Flow<List<Message>>
    suspend fun getBlockedMessages(limit: Int, offset: Int): Result<List<Message>>
    fun observeBlockedMessages(): Flow<List<Message>>
    suspend fun getSpamMessages(limit: Int, offset: Int): Result<List<Message>>
    fun observeSpamMessages(): Flow<List<Message>>
    suspend fun saveMessage(message: Message): Result<Message>
    suspend fun deleteMessage(messageId: String): Result<Unit>
    suspend fun deleteThread(threadId: String): Result<Int>
    suspend fun markThreadAsRead(threadId: String): Result<Unit>
    suspend fun markThreadAsUnread(threadId: String): Result<Unit>
    suspend fun markThreadAsSpam(threadId: String, isSpam: Boolean): Result<Unit>
    suspend fun markThreadAsBlocked(threadId: String, blocked: Boolean): Result<Unit>
    suspend fun setReadState(messageId: String, isSpam: Boolean): Result<Unit>
    /**
     * GetConversationsUseCase calls this before getConversations when a reload is forced, and
     * FilterStore calls it on its own.
     */
    suspend fun syncNow(): Result<Unit>
    suspend fun searchMessages(query: String, limit: Int): Result<List<Message>>
}
