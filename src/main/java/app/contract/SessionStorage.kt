package app.contract

import app.result.Result
import com.evdezo.smsmanager.domain.model.AppSettings
import kotlinx.coroutines.flow.Flow

/** The settings store the settings use cases stand on. */
interface SessionStorage {
    suspend fun getSettings(): Result<AppSettings>
    fun observeSettings(): Flow<AppSettings>
    suspend fun updateSetting(key: String, value: Any?): Result<Unit>
}
