/*
 * Loads one page of messages by passing the address to the DAO's thread query. It maps rows to
 * domain messages and turns any exception into a DatabaseError result.
 */
package app.repository

import app.result.AppError.DatabaseError
import app.result.Result
import com.evdezo.smsmanager.domain.model.Message

internal suspend fun MessageRepositoryImpl.getMessagesBlock(
    address      : String,
    limit        : Int,
    offset       : Int
): Result<List<Message>>
{
    return try
    {
        val messages = messageDao.getByThreadId(address, limit = limit, offset = offset)
        Result.Success(messages.map { it.toDomain() })
    }
    catch (e: Exception)
    {
        Result.error(DatabaseError("Failed to get messages: ${e.message}", e))
    }
}
