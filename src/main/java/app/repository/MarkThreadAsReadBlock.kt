/*
 * Marks a thread read, then collects the thread's message ids that start with sys_ and passes them
 * to the repository's markSystemRead.
 */
package app.repository

import app.result.AppError
import app.result.Result

class MarkThreadAsReadBlock(
    private val repository: MessageRepositoryImpl,
    private val threadId: String
) {

    suspend operator fun invoke(): Result<Unit> = try {
        // If a later step throws, this update stays in place while a failure is returned.
        repository.messageDao.markThreadAsRead(threadId)

        val systemMessageIds = repository.messageDao.getAllByThreadId(threadId)
            .mapNotNull { entity ->
                entity.id.takeIf { it.startsWith("sys_") }
            }

        repository.markSystemRead(systemMessageIds)

        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(
            AppError.DatabaseError(
                message = "Failed to mark thread as read: ${e.message}",
                cause = e
            )
        )
    }
}
