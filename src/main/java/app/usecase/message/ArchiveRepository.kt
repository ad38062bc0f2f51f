package app.usecase.message

import app.data.MessageRepository

/** Deletes a whole thread (DeleteMessagesAction). */
class ArchiveRepository(private val repository: MessageRepository) {
    suspend operator fun invoke(threadId: String) = repository.deleteThread(threadId)
}
