/*
 * Clears local license data through LicenseWipeManager using the application context, logging a
 * warning instead of throwing when clearing fails.
 */
package app.license.sync

import android.content.Context
import android.util.Log

/**
 * Ensures the license state has been wiped.
 */
internal class EnsureWipedJob(private val context: Context) {
    suspend fun ensureWiped() {
        try {
            val app = context.applicationContext
            LicenseWipeManager.clearLocalData(app)
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "ensureWiped failed: ${e.message}")
        }
    }
}
