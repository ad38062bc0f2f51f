package app.usecase.message

import app.data.MessageRepository

/** Observes a thread's messages, oldest first. */
class ReportRepository(private val repository: MessageRepository) {
    operator fun invoke(threadId: String) = repository.observeMessages(threadId)
}
