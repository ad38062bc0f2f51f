/*
 * Passes a spam flag, a zero score, a reason text and a status to the message DAO's thread-level
 * update, and wraps the outcome in Result so that a database exception comes back as a
 * DatabaseError failure instead of propagating.
 */
package app.repository

import app.result.AppError
import app.result.Result

/**
 * Marks all messages in a thread as spam (or not spam).
 */
suspend fun markThreadSpamContinuation(
    repository: MessageRepositoryImpl,
    isSpam: Boolean,
    threadId: String
): Result<Unit> {
    return try {
        // Unmarking sets the status back to RECEIVED rather than leaving it as SPAM.
        val status = if (isSpam) "SPAM" else "RECEIVED"
        val reason = if (isSpam) "User marked as ads" else "User marked as not ads"
        repository.messageDao.updateSpamStatusForThreadOnly(
            threadId = threadId,
            isSpam = isSpam,
            score = 0.0,
            reasons = reason,
            status = status
        )
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(
            AppError.DatabaseError(
                "Failed to update thread spam status: ${e.message}",
                e
            )
        )
    }
}
