/*
 * Saves a new list of spam sender prefixes and re-runs spam classification with them. Raw entries
 * are normalized, entries that normalize to null are dropped and duplicates are removed. The list
 * is then stored comma-joined once the settings row is ensured. It is normalized again with
 * normalizeAll and passed to reclassifySpam along with the database.
 */
package app.repository

import app.filter.PhoneNormalizer
import app.result.AppError
import app.result.Result
import kotlin.coroutines.cancellation.CancellationException
import com.evdezo.smsmanager.data.db.LicenseDatabaseReclassifier

internal suspend fun updateSpamSenderPrefixesCoroutine(
    repository: SettingsRepository,
    rawPrefixes: List<String>
): Result<Unit> {
    return try {
        repository.settingsDao.ensureSettingsRow()
        val normalizedPrefixes = rawPrefixes
            .mapNotNull { PhoneNormalizer.normalizePhone(it) }
            .distinct()
        val encoded = normalizedPrefixes.joinToString(",")
        repository.settingsDao.setSpamSenderPrefixes(encoded)

        val normalized = PhoneNormalizer.normalizeAll(normalizedPrefixes)
        LicenseDatabaseReclassifier.reclassifySpam(repository.database, normalized)
        Result.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(AppError.DatabaseError("Failed to update spam sender prefixes: ${e.message}", e))
    }
}
