/*
 * Sets a thread's message status to BLOCKED, or to RECEIVED when blocked is false, through one DAO
 * call; exceptions become a database-error failure.
 */
package app.repository

import app.result.AppError
import app.result.Result

class MarkThreadAsBlockedBlock(
    private val blocked: Boolean,
    private val repository: MessageRepositoryImpl,
    private val threadId: String
) {

    suspend operator fun invoke(): Result<Unit> = try {
        // Unblocking always writes RECEIVED, not any earlier status such as SPAM.
        val status = if (blocked) "BLOCKED" else "RECEIVED"
        repository.messageDao.updateBlockedStatusForThread(threadId, status)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to update thread blocked status: ${e.message}", e))
    }
}
