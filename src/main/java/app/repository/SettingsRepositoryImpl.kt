/*
 * Reads and writes user settings through the settings DAO. Reads are delegated to a settings block
 * and a settings flow wrapper. Writes go through one method that picks a DAO setter by string key.
 * Every exception is reported as a DatabaseError Failure, and an unknown key returns a
 * ValidationError.
 */
package app.repository

import app.contract.SessionStorage
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.data.db.dao.SettingsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * مخزن تنظیمات کاربر.
 */
class SettingsRepositoryImpl internal constructor(
  val settingsDao: SettingsDao,
) : SessionStorage {

  override suspend fun getSettings() = GetSettingsBlock(this)()

  override fun observeSettings() = SettingsFlow(settingsDao.observeSettings())

  override suspend fun updateSetting(key: String, value: Any?): Result<Unit> {
    return try {
      // This runs before the key is checked, so an unknown key still creates the settings row.
      settingsDao.ensureSettingsRow()
      // Each branch casts the value; a wrong type or a null for a non-null type throws and becomes
      // a DatabaseError. fontScaleStep is clamped, so 15 is saved as 10 and -2 as 0.
      // spamSenderPrefixes " a, b " splits to ["a", "b"].
      when (key) {
        "preferredSubId" -> settingsDao.setPreferredSubId(value as Int?)
        "language" -> settingsDao.setLanguage(value as String)
        "ringBlockedSpam" -> settingsDao.setRingBlockedSpam(value as Boolean)
        "themeMode" -> settingsDao.setThemeMode(value as String)
        "blockingEnabled" -> settingsDao.setBlockingEnabled(value as Boolean)
        "spamThreshold" -> settingsDao.setSpamThreshold(value as Double)
        "fontScaleStep" -> settingsDao.setFontScaleStep((value as Int).coerceIn(0, 10))
        "notificationsEnabled" -> settingsDao.setNotificationsEnabled(value as Boolean)
        "notificationRingtone" -> settingsDao.setNotificationRingtone(value as String)
        "spamSenderPrefixes" -> updateSpamSenderPrefixes((value as String).split(",").map { it.trim() })
        "spamDetectionEnabled" -> settingsDao.setSpamDetectionEnabled(value as Boolean)
        "mlModelEnabled" -> settingsDao.setMlModelEnabled(value as Boolean)
        else -> return Result.Failure(AppError.ValidationError("Unknown setting: $key"))
      }
      Result.Success(Unit)
    } catch (e: Exception) {
      Result.Failure(AppError.DatabaseError("Failed to update setting: ${e.message}", e))
    }
  }

  /**
   * ذخیره‌ی فهرست پیشوندهای فرستنده‌های اسپم روی IO.
   */
  private suspend fun updateSpamSenderPrefixes(prefixes: List<String>) = withContext(Dispatchers.IO) {
    // Joined without spaces, so ["a", "b"] is stored as "a,b".
    settingsDao.setSpamSenderPrefixes(prefixes.joinToString(","))
  }
}
