/*
 * Increments one block rule's block count through the repository's DAO and reports any exception
 * as a DatabaseError result instead of throwing.
 */
package app.repository

import app.result.AppError
import app.result.Result

internal suspend fun incrementBlockCountCoroutine(
    repository: MessageReclassifier,
    ruleId: String
): Result<Unit> {
    return try {
        repository.blockRuleDao.incrementBlockCount(ruleId)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(AppError.DatabaseError("Failed to increment block count: ${e.message}", e))
    }
}
