package app.repository

import com.evdezo.smsmanager.domain.model.SpamPattern
import app.result.AppError
import app.result.Result

class GetAllPatternsAction(private val repository: SpamDetector) {
    suspend operator fun invoke(): Result<List<SpamPattern>> {
        return try {
            // This returns disabled patterns too. Any exception becomes a DatabaseError with the
            // original exception kept as its cause.
            val entities = repository.spamPatternDao.getAll()
            Result.Success(entities.map { it.toDomain() })
        } catch (e: Exception) {
            Result.Failure(AppError.DatabaseError("Failed to get spam patterns: ${e.message}", e))
        }
    }
}
