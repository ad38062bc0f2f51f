package app.usecase

import app.data.MessageRepository

/** The newest message of each spam thread. */
class GetSpamMessagesUseCase(private val repository: MessageRepository) {
    suspend operator fun invoke(limit: Int = 1000, offset: Int = 0) = repository.getSpamMessages(limit, offset)
}
