package app.license.sync

import android.content.Context
import android.util.Log

/**
 * Enforces a hard state reset in response to detected security threats.
 * 
 * Performs the following actions:
 * 1. Marks the device as compromised
 * 2. Reports the event to the license server (failures are logged)
 * 3. Clears local license data
 */
internal class EnforceResetJob(private val context: Context, private val reason: String) {
    suspend fun enforceReset() {
        try {
            val app = context.applicationContext
            val licensePrefs = LicensePrefs(app)
            // The IDs and token are read first because clearLocalData runs later in this method.
            val deviceId = licensePrefs.getDeviceId()
            val hardwareFingerprint = licensePrefs.getHardwareFingerprint(app)
            val token = licensePrefs.getPreferences()?.getString("license_token", null)

            // Marked before the network call, so a failing report still leaves the mark.
            LicenseWipeManager.markCompromised(app)

            // A report failure is logged and the local clear still runs.
            try {
                ServerApi().reportCompromised(deviceId, hardwareFingerprint, reason, token)
            } catch (e: Exception) {
                Log.w("LicenseWipeManager", "Server report failed (local clear still runs): ${e.message}")
            }

            LicenseWipeManager.clearLocalData(app)
            Log.i("LicenseWipeManager", "License state reset executed: $reason")
        } catch (e: Exception) {
            Log.e("LicenseWipeManager", "License reset failed: ${e.message}")
        }
    }
}
