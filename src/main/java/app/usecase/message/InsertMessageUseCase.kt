/*
 * Saves one message through the repository's saveMessage and returns that call's result unchanged.
 */
package app.usecase.message

import app.data.MessageRepository
import com.evdezo.smsmanager.domain.model.Message

class InsertMessageUseCase(val repository: MessageRepository) {
    suspend operator fun invoke(message: Message) = repository.saveMessage(message)
}
