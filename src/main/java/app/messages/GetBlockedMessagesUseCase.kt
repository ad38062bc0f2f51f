package app.messages

import app.data.MessageRepository

/** The newest message of each blocked thread. */
class GetBlockedMessagesUseCase(private val repository: MessageRepository) {
    suspend operator fun invoke(limit: Int = 1000, offset: Int = 0) = repository.getBlockedMessages(limit, offset)
}
