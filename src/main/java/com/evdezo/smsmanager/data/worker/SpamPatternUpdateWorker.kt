/*
 * Runs as a WorkManager background job that replaces the stored spam patterns with a fixed
 * built-in list. doWork returns success without changes when DefaultPatternSeeder.failed is set or
 * when the stored settings turn auto-update off. Otherwise it opens the database, clears the
 * pattern table and bulk-inserts the list through BulkInsertPatternsAction, backed by a
 * SpamDetector built on that same database. The clear runs before the insert, so the table ends up
 * holding only the new list. Any exception becomes Result.failure, which WorkManager records as a
 * failed run with no retry.
 */
package com.evdezo.smsmanager.data.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.repository.BulkInsertPatternsAction
import app.repository.SpamDetector
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.DefaultPatternSeeder
import com.evdezo.smsmanager.domain.model.SpamPattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager's default factory builds workers through this exact (Context, WorkerParameters)
 * constructor, so the signature must stay as it is.
 */
class SpamPatternUpdateWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Tag shared by every log line this worker writes.
         */
        private const val TAG = "SpamPatternUpdateWorker"
    }

    override suspend fun doWork(): Result {
        return try {
            // Check license before proceeding
            if (DefaultPatternSeeder.failed) {
                Log.i(TAG, "License gated, skipping pattern update")
                // Returning success rather than failure makes WorkManager record the run as
                // completed even though nothing changed.
                return Result.success()
            }

            val database = AppDatabase.getDatabase(applicationContext)

            // The detector is created before the settings check but is used only by the bulk
            // insert action further down.
            val spamDetector = SpamDetector(database)

            // Check if auto-update is enabled (missing settings count as enabled)
            val settings = database.settingsDao().getSettings()
            // Only a stored false skips the update: a null settings row gives null == false, which
            // is false, and a true value also proceeds.
            if (settings?.autoUpdateSpamPatterns == false) {
                Log.i(TAG, "Auto-update disabled, skipping")
                return Result.success()
            }

            // The list is built on Dispatchers.IO, and the coroutine resumes here once it is
            // ready.
            val newPatterns = fetchUpdatedPatterns()

            // With the bundled list of 31 patterns this branch always runs; an empty list would
            // leave the table untouched.
            if (newPatterns.isNotEmpty()) {
                // Clear existing patterns before adding updates
                database.spamPatternDao().clearAll()

                // The action object is invoked immediately through its invoke operator and returns
                // app.result.Result, a separate type from WorkManager's Result.
                val insertResult = BulkInsertPatternsAction(spamDetector, newPatterns)()
                // A failed insert is reported as zero inserted patterns
                val inserted = when (insertResult) {
                    is app.result.Result.Success -> insertResult.value
                    is app.result.Result.Error -> 0
                }
                // Success yields the action's value and Error yields 0; the cast to Number throws
                // ClassCastException for a non-numeric value, which the catch below turns into
                // failure.
                Log.i(TAG, "Updated spam patterns: ${(inserted as Number).toInt()} patterns inserted")
            }

            // Reached both after a completed insert and when no patterns were fetched.
            Result.success()
        } catch (e: Exception) {
            // Catches failures from the database calls, the bulk insert and the cast alike.
            Log.e(TAG, "Failed to update spam patterns", e)
            Result.failure()
        }
    }

    /**
     * Each bundled pattern carries a weight between 0.1 and 0.4 and a category. Only the first is
     * plain text; the rest are regexes where ".*" lets keywords appear in order with any text
     * between, for example "win.*prize" matches "win a big prize". The number patterns are
     * anchored at the start with an optional "+" and an optional "1", so "^\\+?1?900" matches both
     * "+1900…" and "900…".
     */
    private suspend fun fetchUpdatedPatterns(): List<SpamPattern> = withContext(Dispatchers.IO) {
        // Returns the built-in patterns bundled with the app.
        getBuiltInPatterns()
    }

    /**
     * Built-in spam detection patterns.
     */
    private fun getBuiltInPatterns(): List<SpamPattern> = listOf(
        SpamPattern(pattern = "free money", isRegex = false, weight = 0.3, category = "financial"),
        SpamPattern(pattern = "win.*prize", isRegex = true, weight = 0.25, category = "promotional"),
        SpamPattern(pattern = "congratulations.*winner", isRegex = true, weight = 0.3, category = "promotional"),
        SpamPattern(pattern = "urgent.*action", isRegex = true, weight = 0.2, category = "urgency"),
        SpamPattern(pattern = "limited.*time.*offer", isRegex = true, weight = 0.2, category = "promotional"),
        SpamPattern(pattern = "click.*here", isRegex = true, weight = 0.15, category = "phishing"),
        SpamPattern(pattern = "verify.*account", isRegex = true, weight = 0.2, category = "phishing"),
        SpamPattern(pattern = "update.*payment", isRegex = true, weight = 0.2, category = "phishing"),

        SpamPattern(pattern = "loan.*approval", isRegex = true, weight = 0.25, category = "financial"),
        SpamPattern(pattern = "credit.*score", isRegex = true, weight = 0.15, category = "financial"),
        SpamPattern(pattern = "weight.*loss.*guaranteed", isRegex = true, weight = 0.2, category = "health"),
        SpamPattern(pattern = "make.*money.*fast", isRegex = true, weight = 0.3, category = "financial"),
        SpamPattern(pattern = "work.*from.*home", isRegex = true, weight = 0.15, category = "employment"),

        // Crypto/investment scams
        SpamPattern(pattern = "crypto.*investment", isRegex = true, weight = 0.25, category = "financial"),
        SpamPattern(pattern = "bitcoin.*profit", isRegex = true, weight = 0.25, category = "financial"),

        SpamPattern(pattern = "casino.*bonus", isRegex = true, weight = 0.2, category = "gambling"),
        SpamPattern(pattern = "dating.*site", isRegex = true, weight = 0.15, category = "adult"),

        // Insurance/warranty scams
        SpamPattern(pattern = "insurance.*quote", isRegex = true, weight = 0.1, category = "insurance"),
        SpamPattern(pattern = "warranty.*expired", isRegex = true, weight = 0.15, category = "scam"),

        SpamPattern(pattern = "package.*delivery.*failed", isRegex = true, weight = 0.2, category = "phishing"),
        SpamPattern(pattern = "tax.*refund", isRegex = true, weight = 0.2, category = "government"),
        SpamPattern(pattern = "government.*grant", isRegex = true, weight = 0.25, category = "government"),

        // Advance fee scams
        SpamPattern(pattern = "inheritance.*fund", isRegex = true, weight = 0.3, category = "scam"),
        SpamPattern(pattern = "lottery.*winner", isRegex = true, weight = 0.3, category = "scam"),
        SpamPattern(pattern = "nigerian.*prince", isRegex = true, weight = 0.4, category = "scam"),

        // Premium-rate and toll-free sender numbers
        SpamPattern(pattern = "^\\+?1?900", isRegex = true, weight = 0.3, category = "premium"),
        SpamPattern(pattern = "^\\+?1?800", isRegex = true, weight = 0.1, category = "tollfree"),
        SpamPattern(pattern = "^\\+?1?888", isRegex = true, weight = 0.1, category = "tollfree"),
        SpamPattern(pattern = "^\\+?1?877", isRegex = true, weight = 0.1, category = "tollfree"),
        SpamPattern(pattern = "^\\+?1?866", isRegex = true, weight = 0.1, category = "tollfree"),
        SpamPattern(pattern = "^\\+?1?855", isRegex = true, weight = 0.1, category = "tollfree"),
    )
}
