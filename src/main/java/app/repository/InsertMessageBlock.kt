/*
 * Saves one message, converted by MessageEntity.fromDomain, and returns the same domain object on
 * success, or a database-error failure on any exception.
 */
package app.repository

import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.domain.model.Message
import app.result.AppError
import app.result.Result

class InsertMessageBlock(
    private val message: Message,
    private val repository: MessageRepositoryImpl
) {

    suspend operator fun invoke(): Result<Message> = try {
        repository.messageDao.insert(MessageEntity.fromDomain(message))
        // The DAO's insert result is not read back into the returned message.
        Result.Success(message)
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to insert message: ${e.message}", e))
    }
}
