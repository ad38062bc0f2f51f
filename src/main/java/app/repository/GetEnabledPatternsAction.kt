package app.repository

import com.evdezo.smsmanager.domain.model.SpamPattern
import app.result.AppError
import app.result.Result

class GetEnabledPatternsAction(private val repository: SpamDetector) {
    suspend operator fun invoke(): Result<List<SpamPattern>> {
        return try {
            // This returns enabled patterns only. Any exception becomes a DatabaseError with the
            // original exception kept as its cause.
            val entities = repository.spamPatternDao.getEnabled()
            Result.Success(entities.map { it.toDomain() })
        } catch (e: Exception) {
            Result.Failure(AppError.DatabaseError("Failed to get enabled spam patterns: ${e.message}", e))
        }
    }
}
