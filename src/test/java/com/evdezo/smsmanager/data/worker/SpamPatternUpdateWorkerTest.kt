/*
 * Checks that the boot and package-replaced broadcasts schedule a single daily spam-pattern
 * update, and that this work replaces the stored patterns. WorkManager is put in test mode with a
 * synchronous executor before the broadcasts, so the work is enqueued on the test instance.
 */
package com.evdezo.smsmanager.data.worker

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.evdezo.smsmanager.TestHostApplication
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SpamPatternUpdateWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun boot(action: String) {
        // Sends the broadcast and idles the main looper, so the manifest receiver has run before
        // this returns.
        context.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootEnqueuesTheDailyUpdateWhichReplacesThePatterns() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val dao = AppDatabase.getDatabase(context).spamPatternDao()
        // A leftover pattern with id old, which the update must remove.
        runBlocking { dao.insertAll(listOf(SpamPatternEntity("old", "old"))) }
        boot(Intent.ACTION_BOOT_COMPLETED)
        // A second trigger; single() below then shows that both broadcasts leave only one unique
        // work named spam_pattern_update.
        boot(Intent.ACTION_MY_PACKAGE_REPLACED)
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("spam_pattern_update").get().single()
        // The repeat interval must be 24 hours, which is 86,400,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(24), work.periodicityInfo!!.repeatIntervalMillis)
        // Polls up to 100 times, 50 ms apart, for exactly 31 patterns with none left under id old,
        // because the update can finish after the enqueue returns.
        repeat(100) {
            val patterns = runBlocking { dao.getAll() }
            if (patterns.size == 31 && patterns.none { it.id == "old" }) return
            Thread.sleep(50)
        }
        throw AssertionError("patterns not replaced")
    }
}
