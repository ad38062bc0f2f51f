/*
 * Fills the spam pattern table with defaults, off the caller's thread. ensureSeeded checks two
 * flags, takes a Mutex and checks again, so concurrent callers run the work at most once. An empty
 * table gets the defaults inserted. A non-empty table gets a one-time merge, gated by a
 * SharedPreferences flag, that skips entries whose language and normalized text already exist.
 */
package com.evdezo.smsmanager.data.db

import android.content.Context
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DefaultPatternSeeder {

    private val seedMutex = Mutex()

    @Volatile
    private var seeded = false

    /**
     * When true, ensureSeeded returns before touching the database.
     */
    @Volatile
    var failed = false

    /**
     * Seeds default spam patterns the first time the app is run.
     * Safe to call from any thread and from multiple call sites —
     * uses a Mutex to ensure only one runs, and a boolean flag
     * so subsequent calls are instant no-ops.
     */
    fun seedIfNeeded(context: Context) {
        // Fire-and-forget: a new scope is made on each call, it returns at once and keeps no
        // handle to cancel.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                ensureSeeded(context)
            }
        }
    }

    /**
     * The unlocked checks are the fast path; the checks repeated under the lock catch a caller
     * that finished while this one waited.
     */
    private suspend fun ensureSeeded(context: Context) {
        if (failed) return
        if (seeded) return
        seedMutex.withLock {
            if (failed) return
            if (seeded) return
            try {
                val db = AppDatabase.getDatabase(context.applicationContext)
                val dao = db.spamPatternDao()
                val existing = dao.getAll()
                if (existing.isEmpty()) {
                    val defaults = emptyList<SpamPatternEntity>()
                    dao.insertAll(defaults)
                    android.util.Log.i("NOAD", "Seeded ${defaults.size} default spam patterns")
                } else {
                    // Check if enhanced patterns need to be added (version check via pref absence)
                    val prefs = context.applicationContext.getSharedPreferences("sms_manager_prefs", Context.MODE_PRIVATE)
                    // The flag lives in plain preferences, separate from the encrypted database.
                    val hasEnhancedFlag = prefs.getBoolean("default_patterns_v2_added", false)
                    if (!hasEnhancedFlag) {
                        val existingPatterns = dao.getAll()
                        // A key joins the language with the trimmed, lowercased pattern; for
                        // example, "en" and " Win Cash " give "en|win cash".
                        val existingKeys = existingPatterns.map { "${it.language}|${it.pattern.trim().lowercase()}" }.toSet()
                        val newPatterns = emptyList<SpamPatternEntity>().filter {
                            "${it.language}|${it.pattern.trim().lowercase()}" !in existingKeys
                        }
                        if (newPatterns.isNotEmpty()) {
                            dao.insertAll(newPatterns)
                            android.util.Log.i("NOAD", "Added ${newPatterns.size} new default spam patterns")
                        }
                        // Set even when nothing was added, so the merge runs once; apply() writes
                        // asynchronously.
                        prefs.edit().putBoolean("default_patterns_v2_added", true).apply()
                    }
                }
                // Reached only on success; after a Throwable, including a database open failure,
                // seeded stays false and the next seedIfNeeded call tries again.
                seeded = true
            } catch (t: Throwable) {
                android.util.Log.w("NOAD", "Default pattern seeding failed: ${t.message}")
            }
        }
    }
}
