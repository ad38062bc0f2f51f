/*
 * Passes a message id to the repository's deleteMessage and returns its result.
 */
package app.usecase.message

import app.data.MessageRepository

class DeleteMessageUseCase(val messageRepository: MessageRepository) {
    suspend operator fun invoke(messageId: String) = messageRepository.deleteMessage(messageId)
}
