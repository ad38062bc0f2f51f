/*
 * Sets or clears the spam flag for a conversation, starting from one message id. The message is
 * looked up to get its thread and address, and both go to the DAO's thread-wide update.
 */
package app.repository

import app.result.AppError
import app.result.Result

class MarkAsSpamBlock(
    private val repository: MessageRepositoryImpl,
    private val messageId: String,
    private val isSpam: Boolean
) {

    suspend operator fun invoke(): Result<Unit> = try {
        // An unknown id returns a failure at once, and no update is made.
        val spamMessage = repository.messageDao.getById(messageId)
            ?: return Result.Failure(AppError.DatabaseError("Message not found for spam toggle", null))

        val newStatus = if (isSpam) "SPAM" else "RECEIVED"
        val spamReason = if (isSpam) "User marked as spam" else "User marked as not spam"

        // The score is reset to 0.0 either way, and the status becomes SPAM or goes back to
        // RECEIVED.
        repository.messageDao.updateSpamStatusForThread(
            threadId = spamMessage.threadId,
            address = spamMessage.address,
            isSpam = isSpam,
            spamScore = 0.0,
            spamReason = spamReason,
            messageStatus = newStatus
        )
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to update spam status: ${e.message}", e))
    }
}
