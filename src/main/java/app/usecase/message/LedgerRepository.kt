package app.usecase.message

import app.data.MessageRepository

/** Blocks or unblocks a thread (MarkThreadAsBlockedBlock). */
class LedgerRepository(private val repository: MessageRepository) {
    suspend operator fun invoke(threadId: String, blocked: Boolean) = repository.markThreadAsBlocked(threadId, blocked)
}
