/*
 * Sets or clears a thread's spam flag through the repository's markThreadAsSpam.
 */
package app.usecase.message

import app.data.MessageRepository

class MarkThreadAsSpamUseCase(private val repository: MessageRepository) {
    suspend operator fun invoke(threadId: String, spam: Boolean) = repository.markThreadAsSpam(threadId, spam)
}
