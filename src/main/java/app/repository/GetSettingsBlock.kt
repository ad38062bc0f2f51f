/*
 * Loads app settings through the repository's DAO and returns them as a Result, so callers never
 * see a thrown exception.
 */
package app.repository

import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import com.evdezo.smsmanager.domain.model.AppSettings
import app.result.AppError
import app.result.Result

class GetSettingsBlock(private val repository: SettingsRepositoryImpl) {

    /**
     * Get settings as a suspending call.
     */
    suspend operator fun invoke(): Result<AppSettings> = try {
        // A missing row yields default settings as a success; the defaults are not saved here.
        val entity = repository.settingsDao.getSettings() ?: SettingsEntity.createDefault()
        Result.Success(entity.toDomain())
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to get settings: ${e.message}", e))
    }
}
