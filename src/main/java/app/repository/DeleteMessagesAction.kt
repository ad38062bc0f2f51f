/*
 * Deletes a thread's messages through the DAO and returns the count that deleteByThreadId reports.
 * Exceptions become a DatabaseError failure.
 */
package app.repository

import app.result.AppError
import app.result.Result

class DeleteMessagesAction(
    private val repository: MessageRepositoryImpl,
    private val threadId: String
) {
    suspend operator fun invoke(): Result<Int> {
        return try {
            val count = repository.messageDao.deleteByThreadId(threadId)
            Result.Success(count)
        } catch (e: Exception) {
            Result.Failure(AppError.DatabaseError("Failed to delete messages: ${e.message}", e))
        }
    }
}
