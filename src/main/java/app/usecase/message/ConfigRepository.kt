package app.usecase.message

import app.data.MessageRepository

/** Loads a thread's messages, newest [limit] first (getMessagesBlock). */
class ConfigRepository(private val repository: MessageRepository) {
    suspend operator fun invoke(threadId: String, limit: Int = 1000, offset: Int = 0) = repository.getMessages(threadId, limit, offset)
}
