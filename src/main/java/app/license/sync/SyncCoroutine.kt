/*
 * Runs a full exchange with the license server and merges its answers into local license state and
 * message rules. The server is never contacted when the build-signature check fails or throws.
 * Otherwise register and then sync are called with the same device identity and version data, and
 * each response first passes through applyUpdateGate. Both responses are merged the same way: a
 * local Paid or Lifetime status is kept unless the server also reports one of those, and a missing
 * paid_until falls back to the stored value. Rules are applied only when sync reports a change,
 * and server errors 402 and 403 are turned into a Free result.
 */
package app.license.sync

import android.util.Log
import app.links.BuildSignatureChecker
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.data.db.DefaultPatternSeeder
import com.evdezo.smsmanager.data.db.LicenseDatabaseReclassifier

internal suspend fun RemoteSyncManager.runFullSync(): Result<RemoteSyncManager.SyncResult> {
    // If the signature check throws, the build is treated as invalid, so sync is refused instead
    // of crashing.
    val validSig = try { BuildSignatureChecker.check(context) } catch (_: Exception) { false }
    if (!validSig) {
        Log.w("NOAD", "Invalid build signature — server sync disabled")
        return Result.Failure(AppError.ValidationError(
            "نسخه نصب\u200cشده معتبر نیست؛ نسخه رسمی را از وب\u200cسایت نصب کنید"
        ))
    }

    return try {
        val deviceId = license.getDeviceId()
        val appVersion = try {
            // The fallbacks "1.0.0" and 0L let registration go ahead when package info cannot be
            // read.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0.0"
        } catch (_: Exception) { "1.0.0" }
        val appVersionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        } catch (_: Exception) { 0L }
        val fingerprint = license.getHardwareFingerprint(context)

        val registerResponse = api.register(
            deviceId, appVersion, appVersionCode, fingerprint
        )
        applyUpdateGate(registerResponse)
        val trialObj = registerResponse.optJSONObject("trial")
        val licenseObj = registerResponse.optJSONObject("license")
        val serverStatus = licenseObj?.optString("status") ?: ""
        val serverEndsAt = trialObj?.optString("ends_at")?.let { parseTimestampMillis(it) }
        val serverPaidUntil = licenseObj?.optString("paid_until")?.let { parseTimestampMillis(it) }
        val localStatus = license.getLicenseStatus()
        // Worked cases: local "Paid" with server "Trial" saves "Paid". Local "Trial" with server
        // "Paid" saves "Paid". Local "Lifetime" with no license object (serverStatus "") saves
        // "Lifetime". Local "Trial" with no license object saves "".
        val effectiveStatus = if ((localStatus == "Paid" || localStatus == "Lifetime")
            && serverStatus != "Paid" && serverStatus != "Lifetime") {
            localStatus
        } else serverStatus
        // A null server value, whether the field is absent or cannot be parsed, keeps the
        // paid-until time already stored.
        val effectivePaidUntil = serverPaidUntil ?: license.getPaidUntil()
        license.saveLicenseStatus(effectiveStatus, serverEndsAt, effectivePaidUntil)
        registerResponse.optJSONObject("bazaar_products")?.let {
            license.storeBazaarProductIds(it.toString())
        }
        val regSku = registerResponse.optString("bazaar_product_id")
        if (regSku.isNotBlank()) {
            license.setBazaarProductId(regSku)
        }

        val filteredCount = countFilteredMessages()
        // With no preferences, an empty stamp is sent.
        val contentStamp = license.getPreferences()?.getString("content_stamp", "") ?: ""
        val syncResponse = api.sync(deviceId, appVersion, filteredCount, appVersionCode, contentStamp)

        applyUpdateGate(syncResponse)
        val syncLicense = syncResponse.optJSONObject("license")
        val syncStatus = syncLicense?.optString("status") ?: ""
        val syncPaidUntil = syncLicense?.optString("paid_until")?.let { parseTimestampMillis(it) }
        val syncTrial = syncResponse.optJSONObject("trial")
        val syncEndsAt = syncTrial?.optString("ends_at")?.let { parseTimestampMillis(it) }
        // This reads the status that was just saved from the register response, so the sync merge
        // builds on that result.
        val localSyncStatus = license.getLicenseStatus()
        val effectiveSyncStatus = if ((localSyncStatus == "Paid" || localSyncStatus == "Lifetime")
            && syncStatus != "Paid" && syncStatus != "Lifetime") {
            localSyncStatus
        } else syncStatus
        // The merged status is what gets saved, but the returned SyncResult carries the raw
        // syncStatus.
        license.saveLicenseStatus(effectiveSyncStatus, syncEndsAt, syncPaidUntil ?: license.getPaidUntil())
        val returnedToken = syncResponse.optString("token")
        if (returnedToken.isNotBlank()) {
            license.getPreferences()?.edit()?.putString("license_token", returnedToken)?.apply()
        }
        syncResponse.optJSONObject("bazaar_products")?.let {
            license.storeBazaarProductIds(it.toString())
        }
        val syncSku = syncResponse.optString("bazaar_product_id")
        if (syncSku.isNotBlank()) {
            license.setBazaarProductId(syncSku)
        }
        // These two flags are also cleared in the 402/403 branch and in the general exception
        // handler.
        LicenseDatabaseReclassifier.cancelled = false
        DefaultPatternSeeder.failed = false

        // A response without "changed" counts as changed, so rules are applied and messages
        // reclassified.
        val changed = syncResponse.optBoolean("changed", true)
        if (changed) {
            applyRemoteRules(syncResponse)
            syncResponse.optString("force_sync_requested_at")
                .takeIf { it.isNotBlank() }
                ?.let { license.getPreferences()?.edit()?.putString("last_force_sync", it)?.apply() }
            // Reclassify all messages against the updated rules; a failure here
            // is logged and does not fail the sync.
            try { LicenseDatabaseReclassifier.reclassifyAll(database) } catch (t: Exception) {
                Log.w("NOAD", "Post-sync reclassify failed: ${t.message}")
            }
        }
        // The stamp is saved even when nothing changed; a blank value keeps the previous stamp.
        val remoteStamp = syncResponse.optString("content_stamp")
        if (remoteStamp.isNotBlank()) {
            license.getPreferences()?.edit()?.putString("content_stamp", remoteStamp)?.apply()
        }
        // Successful sync from server: clear the wipe guard
        license.getPreferences()?.edit()?.putBoolean("wipe_applied", false)?.apply()

        Result.Success(RemoteSyncManager.SyncResult(licensed = true, status = syncStatus))
    } catch (e: ServerException) {
        // ServerException is checked before the general Exception handler, so HTTP-style codes get
        // their own handling here.
        when (e.code) {
            402, 403 -> {
                // Unlicensed or inactive device: clear the wipe guard and
                // report the Free tier.
                LicenseDatabaseReclassifier.cancelled = false
                DefaultPatternSeeder.failed = false
                license.getPreferences()?.edit()?.putBoolean("wipe_applied", false)?.apply()
                // The same result shape as a successful sync is returned, so callers see Success
                // with status "Free".
                Result.Success(RemoteSyncManager.SyncResult(licensed = true, status = "Free"))
            }
            else -> Result.Failure(AppError.NetworkError("Sync failed: ${e.message}"))
        }
    } catch (e: Exception) {
        // Any other failure, including JSON or preference errors thrown during the merge, ends
        // here as a NetworkError.
        Log.e("NOAD", "Server sync failed: ${e.message}")
        LicenseDatabaseReclassifier.cancelled = false
        DefaultPatternSeeder.failed = false
        Result.Failure(AppError.NetworkError("Sync failed: ${e.message}"))
    }
}
