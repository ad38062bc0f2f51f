package app.usecase.message

import app.data.MessageRepository

/** Marks one message, and with it its sender's thread, as spam or not spam. */
class InboxRepository(val repository: MessageRepository) {
    suspend operator fun invoke(messageId: String, isSpam: Boolean) = repository.setReadState(messageId, isSpam)
}
