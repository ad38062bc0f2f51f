package app.license.sync

import android.content.Context
import android.util.Log
import app.links.BuildSignatureChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs integrity checks on app's runtime environment.
 *
 * Checks (in order):
 * 1. Compromised flag
 * 2. Debuggable build
 * 3. Signature verification
 * 4. Clock anomalies (time manipulation)
 */
internal class IntegrityCheckJob(private val context: Context) {

    /**
     * Run all integrity checks.
     * Returns true if any CRITICAL violation detected (action required),
     * false otherwise.
     */
    suspend fun validate(): Boolean {
        // Any exception thrown by the checks reaches the outer catch, which returns false, so a
        // throwing check never reports a violation.
        return try {
            // Check 0: Compromised flag
            if (LicenseWipeManager.isCompromised(context)) {
                // Already compromised: the flag is written again and the remaining checks are
                // skipped.
                LicenseWipeManager.writeCompromisedFlag(context)
                return true
            }

            // Debuggable builds skip the remaining checks
            try {
                // A debuggable build returns false before the signature and clock checks run. If
                // reading the flags throws, the checks continue.
                val isDebuggable = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
                if (isDebuggable) {
                    return false
                }
            } catch (e: Exception) {
                // ignore
            }

            val prefs = LicensePrefs(context)

            // Check 2: Signature verification
            if (!BuildSignatureChecker.check(context)) {
                Log.w("LicenseIntegrityValidator", "Signature verification failed — resetting state")
                withContext(Dispatchers.IO) {
                    EnforceResetJob(context, "signature-mismatch").enforceReset()
                }
                return true // CRITICAL violation
            }

            // Check 3: Clock anomalies
            val now = System.currentTimeMillis()
            // With prefs unavailable this reads as 0, which the clock logic treats as no anchor,
            // giving OK.
            val clockAnchor = prefs.getPreferences()?.getLong("clock_anchor", 0L) ?: 0L
            val clockSuspect = prefs.getPreferences()?.getBoolean("clock_suspect", false) ?: false
            // On first run the current time is stored as the trial start. Without prefs the
            // far-future fallback keeps now < trialStartedAt true.
            val trialStartedAt = prefs.getPreferences()?.let { p ->
                var startedAt = p.getLong("local_trial_started_at", 0L)
                if (startedAt <= 0L) {
                    startedAt = System.currentTimeMillis()
                    p.edit().putLong("local_trial_started_at", startedAt).apply()
                }
                startedAt
            } ?: (Long.MAX_VALUE / 2)
            val clockState = if (clockAnchor <= 0L) {
                ClockMonitor.ClockState.OK
            } else {
                // Clock is more than 12 hours behind the last recorded anchor
                val rolledBack = now < clockAnchor - 43_200_000L
                when {
                    // A reset needs two runs: an earlier run must have set clock_suspect, and the
                    // clock must also read earlier than the trial start.
                    rolledBack && clockSuspect && now < trialStartedAt -> ClockMonitor.ClockState.DESTROY
                    rolledBack -> ClockMonitor.ClockState.ARM_SUSPECT
                    else -> ClockMonitor.ClockState.OK
                }
            }
            when (clockState) {
                ClockMonitor.ClockState.DESTROY -> {
                    Log.w("LicenseIntegrityValidator", "Clock anomaly confirmed — resetting state")
                    withContext(Dispatchers.IO) {
                        EnforceResetJob(context, "clock-rollback").enforceReset()
                    }
                    return true // CRITICAL violation
                }
                // This only arms the flag. The anchor is left alone, so the next run compares
                // against the same value.
                ClockMonitor.ClockState.ARM_SUSPECT -> {
                    prefs.getPreferences()?.edit()?.putBoolean("clock_suspect", true)?.apply()
                    Log.w("LicenseIntegrityValidator", "Clock anomaly flagged for verification")
                    // Don't wipe yet — wait for confirmation
                }
                // The anchor only advances on OK runs. Clearing the suspect flag means one healthy
                // run disarms a pending DESTROY.
                ClockMonitor.ClockState.OK -> {
                    // Record healthy anchor
                    prefs.getPreferences()?.edit()?.putLong("clock_anchor", now)?.apply()
                    prefs.getPreferences()?.edit()?.putBoolean("clock_suspect", false)?.apply()
                }
            }

            false // All checks passed
        } catch (e: Exception) {
            Log.e("LicenseIntegrityValidator", "Integrity check exception: ${e.message}")
            false // Fail open on unexpected errors
        }
    }
}
