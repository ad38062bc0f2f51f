package app.repository

import app.domain.SessionStorage
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.dao.SettingsDao
import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRepository(
    val database: AppDatabase
) : SessionStorage {

    val settingsDao: SettingsDao = database.settingsDao()

    suspend fun loadSettings(): Result<SettingsEntity?> {
        // Database calls run on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            try {
                // Success may carry null when no settings row exists yet.
                Result.Success(settingsDao.getSettings())
            } catch (e: Exception) {
                Result.Error(AppError.DatabaseError("Failed to load settings: ${e.message}", e))
            }
        }
    }

    suspend fun ensureDefaults(): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                settingsDao.ensureSettingsRow()
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(AppError.DatabaseError("Failed to ensure settings: ${e.message}", e))
            }
        }
    }

    /**
     * Unknown keys are ignored and still report success, as do values that parse to no integer.
     */
    suspend fun updateSetting(key: String, value: Any): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // The row is created first so the setters below have a row to update.
                settingsDao.ensureSettingsRow()
                when (key) {
                    "maxRulesLimit" -> {
                        // Accepts a Number, with any fraction truncated (5.9 becomes 5), or an
                        // integer string such as "12".
                        val limit = (value as? Number)?.toInt() ?: value.toString().toIntOrNull()
                        if (limit != null) {
                            settingsDao.setMaxRulesLimit(limit)
                        }
                    }
                    "themeVersion" -> {
                        val version = (value as? Number)?.toInt() ?: value.toString().toIntOrNull()
                        if (version != null) {
                            settingsDao.updateTheme(version)
                        }
                    }
                }
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Error(AppError.DatabaseError("Failed to update setting: ${e.message}", e))
            }
        }
    }
}
