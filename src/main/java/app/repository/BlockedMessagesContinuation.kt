/*
 * Loads one page of blocked messages from the DAO and maps each row to a domain Message.
 */
package app.repository

import app.result.AppError.DatabaseError
import app.result.Result
import com.evdezo.smsmanager.domain.model.Message

internal suspend fun MessageRepositoryImpl.getBlockedMessagesBlock(
    limit    : Int,
    offset   : Int
): Result<List<Message>>
{
    return try
    {
        val messages = messageDao
            .getBlockedMessages(limit = limit, offset = offset)
        Result.Success(messages.map { it.toDomain() })
    }
    catch (e: Exception)
    {
        // Any exception, including one thrown while mapping rows, becomes a DatabaseError that
        // keeps the exception's message and cause.
        Result.error(DatabaseError("Failed to get blocked messages: ${e.message}", e))
    }
}
