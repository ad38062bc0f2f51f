/*
 * Marks a thread read by default; passing read = false calls the repository's markThreadAsUnread
 * instead.
 */
package app.usecase.message

import app.data.MessageRepository

class MarkThreadAsReadUseCase(private val repository: MessageRepository) {
    suspend operator fun invoke(threadId: String, read: Boolean = true) =
        if (read) repository.markThreadAsRead(threadId) else repository.markThreadAsUnread(threadId)
}
