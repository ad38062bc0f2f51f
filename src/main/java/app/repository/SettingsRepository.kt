/*
 * Loads and initialises the settings row on the IO dispatcher, returning Result values rather than
 * throwing. The SessionStorage members are delegated to a SettingsRepositoryImpl built over the
 * same database's settings DAO.
 */
package app.repository

import app.contract.SessionStorage
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.dao.SettingsDao
import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The settings store: SettingsRepositoryImpl's keys over the settings row, with the database at hand. */
class SettingsRepository(
    val database: AppDatabase
) : SessionStorage by SettingsRepositoryImpl(database.settingsDao()) {

    /**
     * Exposed so that functions such as the spam prefix updater can write settings directly.
     */
    val settingsDao: SettingsDao = database.settingsDao()

    /**
     * Success can hold null, since the DAO result is nullable; exceptions become DatabaseError.
     */
    suspend fun loadSettings(): Result<SettingsEntity?> {
        return withContext(Dispatchers.IO) {
            try {
                Result.Success(settingsDao.getSettings())
            } catch (e: Exception) {
                Result.Error(AppError.DatabaseError("Failed to load settings: ${e.message}", e))
            }
        }
    }

    /**
     * Runs ensureSettingsRow on IO and reports failures as DatabaseError instead of throwing.
     */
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
}
