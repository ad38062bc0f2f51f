/*
 * Seeds and repairs the local database at startup while holding a shared mutex. It ensures the
 * settings row exists, inserts block rules, runs flag-guarded rule batches, seeds patterns on the
 * IO dispatcher, then runs a one-time reclassification sweep and a one-time thread consolidation.
 * Callers coordinate through LicenseDatabaseReclassifier's cancelled and running flags and its
 * mutex. One-time work is recorded as boolean keys in the sms_manager_prefs shared preferences.
 * Most steps have their own try, so a failure is logged and the next step still runs.
 */
package com.evdezo.smsmanager.data.db

import android.content.Context
import android.util.Log
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import app.filter.PhoneNormalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the startup seeding steps while holding LicenseDatabaseReclassifier.mutex. Later calls return at once
 * after cancellation or after one full pass has set running.
 */
suspend fun ensureSeeded(context: Context) {
    // These checks run without the lock and are repeated under it, so a caller that waited on the
    // mutex returns once the first pass has set running.
    if (LicenseDatabaseReclassifier.cancelled) return
    if (LicenseDatabaseReclassifier.running) return
    // Every return or throw after this point passes through the finally block, which unlocks the
    // mutex.
    LicenseDatabaseReclassifier.mutex.lock()
    try {
        if (LicenseDatabaseReclassifier.cancelled) return
        if (LicenseDatabaseReclassifier.running) return
        val db = AppDatabase.getDatabase(context.applicationContext)
        val blockRuleDao = db.blockRuleDao()

        // Ensure the settings row exists.
        try { db.settingsDao().ensureSettingsRow() } catch (e: Throwable) {
            Log.w("NOAD", "Settings row seeding failed: ${e.message}")
        }

        // Seed the default block rules only while no rule exists yet.
        val existingRules = blockRuleDao.getAll()
        if (existingRules.isEmpty()) {
            val defaultRules = emptyList<BlockRuleEntity>()
            blockRuleDao.insertAll(defaultRules)
            Log.i("NOAD", "Seeded ${defaultRules.size} default block rules")
        }

        // One-time additive rule seeding, each batch guarded by its own flag.
        try {
            val prefs = context.applicationContext.getSharedPreferences("sms_manager_prefs", Context.MODE_PRIVATE)
            if (!prefs.getBoolean("default_rules_v2_added", false)) {
                LicenseDatabaseReclassifier.addDefaultBlockRules(db)
                // The flag is written only after the batch returns, and apply saves it
                // asynchronously.
                prefs.edit().putBoolean("default_rules_v2_added", true).apply()
            }
            if (!prefs.getBoolean("default_rules_v3_added", false)) {
                LicenseDatabaseReclassifier.addDefaultBlockRules(db)
                prefs.edit().putBoolean("default_rules_v3_added", true).apply()
            }
            if (!prefs.getBoolean("default_rules_v4_added", false)) {
                LicenseDatabaseReclassifier.addDefaultBlockRules(db)
                prefs.edit().putBoolean("default_rules_v4_added", true).apply()
            }
        } catch (e: Throwable) { Log.w("NOAD", "Additive rule seeding failed: ${e.message}") }

        // Seed the classification patterns on the IO dispatcher.
        try {
            // withContext suspends while the mutex is still held, so other callers keep waiting
            // until seeding ends.
            withContext(Dispatchers.IO) { DefaultPatternSeeder.seedIfNeeded(context) }
        } catch (e: Throwable) { Log.w("NOAD", "Pattern seeding failed: ${e.message}") }

        // One-time full category sweep. Each step is best-effort; the flag is
        // set once all steps have run.
        val prefs = context.applicationContext.getSharedPreferences("sms_manager_prefs", Context.MODE_PRIVATE)
        // Each step has its own try, and the flag is set even when some steps failed, so failed
        // steps are not retried.
        if (!prefs.getBoolean("default_rules_sweep_done", false)) {
            try { LicenseDatabaseReclassifier.repairDirection(db) } catch (e: Throwable) { Log.w("NOAD", "Outgoing-status repair failed: ${e.message}") }
            try {
                val spamSenders = db.settingsDao().getSettings()?.spamSenderPrefixes.orEmpty()
                // The settings prefixes are parsed into a list and normalized before they reach
                // reclassifySpam.
                val senderPrefixKeys = PhoneNormalizer.normalizeAll(PhoneNormalizer.parsePhoneList(spamSenders))
                LicenseDatabaseReclassifier.reclassifySpam(db, senderPrefixKeys)
            } catch (e: Throwable) { Log.w("NOAD", "Hard-spam sender reclassification failed: ${e.message}") }
            try { LicenseDatabaseReclassifier.reclassifyShortNumbers(db) } catch (e: Throwable) { Log.w("NOAD", "Short-number reclassification failed: ${e.message}") }
            try { LicenseDatabaseReclassifier.restoreOtpMessages(db) } catch (e: Throwable) { Log.w("NOAD", "OTP reclassification failed: ${e.message}") }
            try { LicenseDatabaseReclassifier.reclassifyBlocked(db) } catch (e: Throwable) { Log.w("NOAD", "Block-rule reclassification failed: ${e.message}") }
            try { LicenseDatabaseReclassifier.reclassifyAll(db) } catch (e: Throwable) { Log.w("NOAD", "Full reclassification failed: ${e.message}") }
            try { LicenseDatabaseReclassifier.sweepOptOutSenders(db) } catch (e: Throwable) { Log.w("NOAD", "Opt-out sender reclassification failed: ${e.message}") }
            try { LicenseDatabaseReclassifier.propagateSpamSenders(db) } catch (e: Throwable) { Log.w("NOAD", "Spam-sender propagation failed: ${e.message}") }
            prefs.edit().putBoolean("default_rules_sweep_done", true).apply()
            Log.i("NOAD", "Initial category sweep done (once per install)")
        }

        // One-time thread consolidation (flag-guarded).
        try {
            val threadPrefs = context.applicationContext.getSharedPreferences("sms_manager_prefs", Context.MODE_PRIVATE)
            // Unlike the sweep, this flag is set only when normalizeMessages returns normally, so
            // a failed consolidation runs again on a later pass.
            if (!threadPrefs.getBoolean("thread_consolidation_v1_done", false)) {
                LicenseDatabaseReclassifier.normalizeMessages(db)
                threadPrefs.edit().putBoolean("thread_consolidation_v1_done", true).apply()
            }
        } catch (e: Throwable) { Log.w("NOAD", "Thread consolidation failed: ${e.message}") }

        // This is set last and only when nothing escaped to the outer catch. After it, later calls
        // return at the fast path.
        LicenseDatabaseReclassifier.running = true
        } catch (e: Throwable) {
            Log.w("NOAD", "Default rule seeding failed: ${e.message}")
        } finally {
            LicenseDatabaseReclassifier.mutex.unlock()
        }
}
