/*
 * Deletes one message by id through the DAO and returns Success(Unit), or a DatabaseError failure
 * that carries the caught exception.
 */
package app.repository

import app.result.AppError
import app.result.Result

class DeleteMessageAction(
    private val repository: MessageRepositoryImpl,
    private val messageId: String
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            repository.messageDao.deleteById(messageId)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(AppError.DatabaseError("Failed to delete message: ${e.message}", e))
        }
    }
}
