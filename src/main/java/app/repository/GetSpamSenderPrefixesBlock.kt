/*
 * Reads the spam sender prefixes from the settings row and splits the stored string into a list
 * with PhoneNormalizer.parsePhoneList; with no row, default settings supply the value.
 */
package app.repository

import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import app.filter.PhoneNormalizer
import app.result.AppError
import app.result.Result

class GetSpamSenderPrefixesBlock(private val repository: SettingsRepositoryImpl) {

    suspend operator fun invoke(): Result<List<String>> = try {
        val entity = repository.settingsDao.getSettings() ?: SettingsEntity.createDefault()
        // An exception from parsing also becomes a database-error failure.
        val prefixes = PhoneNormalizer.parsePhoneList(entity.spamSenderPrefixes)
        Result.Success(prefixes)
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to get spam sender prefixes: ${e.message}", e))
    }
}
