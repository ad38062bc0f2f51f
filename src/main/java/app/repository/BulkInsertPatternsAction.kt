/*
 * Copies each SpamPattern field for field into a SpamPatternEntity and passes the whole list to
 * the DAO's insertAll in one call. Any exception is wrapped as a DatabaseError failure.
 */
package app.repository

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import com.evdezo.smsmanager.domain.model.SpamPattern
import app.result.AppError
import app.result.Result

class BulkInsertPatternsAction(
    private val repository: SpamDetector,
    private val patterns: List<SpamPattern>
) {
    suspend operator fun invoke(): Result<Int> {
        return try {
            val entities = patterns.map { pattern ->
                SpamPatternEntity(
                    id = pattern.id,
                    pattern = pattern.pattern,
                    isRegex = pattern.isRegex,
                    weight = pattern.weight,
                    category = pattern.category,
                    isEnabled = pattern.isEnabled,
                    createdAt = pattern.createdAt,
                    hitCount = pattern.hitCount
                )
            }
            repository.spamPatternDao.insertAll(entities)
            // The count comes from the input size, not from insertAll, so an empty list yields
            // Success(0).
            Result.Success(patterns.size)
        } catch (e: Exception) {
            Result.Failure(AppError.DatabaseError("Failed to bulk insert spam patterns: ${e.message}", e))
        }
    }
}
