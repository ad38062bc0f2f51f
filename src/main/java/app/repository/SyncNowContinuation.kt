/*
 * Runs a system sync under the pipeline mutex, so it waits for any other holder of that lock. It
 * reports either success or a DatabaseError.
 */
package app.repository

import app.result.AppError.DatabaseError
import app.result.Result
import kotlinx.coroutines.sync.withLock

internal suspend fun MessageRepositoryImpl.syncNowBlock(
): Result<Unit>
{
    return try
    {
        pipelineMutex.withLock()
        {
            performSystemSync()
        }
        Result.Success(Unit)
    }
    catch (e: Exception)
    {
        Result.error(DatabaseError("System sync failed: ${e.message}", e))
    }
}
