/*
 * Checks seedRules against a database the start has already opened. setUp clears
 * LicenseDatabaseReclassifier.running and the sms_manager_prefs file, so each call acts as in a
 * new process whose one-time passes have not run. One case runs the seeding twice and counts the
 * rows. The other fills messages, a user rule and feedback, and backs them with a stub system SMS
 * provider. It then runs seedRules once with the cancelled flag set and once with it clear, and
 * compares the stored rows each time.
 */
package com.evdezo.smsmanager.data.db

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import app.links.AppContext
import com.evdezo.smsmanager.TestHostApplication
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class SeedingAndSweepTest {
    private val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db get() = AppDatabase.getDatabase(ctx)

    /** The system SMS store: one sent row, _id 5, that the app holds as received. */
    class SystemSms : ContentProvider() {
        override fun onCreate() = true
        // Every query gets the same single row, a sent message with _id 5, whatever the uri or
        // selection.
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id", "type")).apply { addRow(arrayOf<Any>(5L, Telephony.Sms.MESSAGE_TYPE_SENT)) }
        override fun getType(u: Uri): String? = null
        override fun insert(u: Uri, v: ContentValues?): Uri? = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The start has seeded already: from here as in a new process of an install whose one-time passes have not run. */
    @Before
    fun setUp() {
        LicenseDatabaseReclassifier.running = false
        ctx.getSharedPreferences("sms_manager_prefs", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * The address doubles as the thread id, and isSpam is true only when the status is SPAM.
     */
    private fun msg(id: String, address: String, body: String, status: String = "RECEIVED") =
        MessageEntity(id, address, address, body = body, status = status, isSpam = status == "SPAM")

    /**
     * Counts a table's rows with a raw query on the readable database.
     */
    private fun count(table: String) = db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun seedingTwiceKeepsOneSettingsRowAndNoDuplicateRules() = runBlocking {
        db.blockRuleDao().insert(BlockRuleEntity("r1", "user rule", "EXACT_NUMBER", "09120000000"))
        seedRules(ctx)
        LicenseDatabaseReclassifier.running = false // as in a new process
        seedRules(ctx)
        assertEquals(1, count("app_settings"))
        // After two passes there is still one settings row, and the user's rule is the only block
        // rule, so seeding added none beside it.
        assertEquals(1, count("block_rules"))
    }

    @Test
    fun sweepMovesRowsByRulesFeedbackAndSystemStoreAndWritesNothingWhenCancelled() = runBlocking {
        // The stub is registered under the sms authority, so the sweep's queries of the system
        // store reach it.
        ShadowContentResolver.registerProviderInternal("sms", SystemSms())
        val rows = listOf(
            msg("a1", "AdShop", "تخفیف ویژه برای شما لغو 11"),
            msg("a2", "AdShop", "Weekend sale on shoes"),
            msg("otp", "3000123", "کد تایید شما: 482913", "SPAM"),
            msg("kept", "09121112222", "hello"),
            msg("ruled", "09121112222", "hello again"),
            msg("sys_5", "09123334444", "see you"),
        )
        db.messageDao().insertAll(rows)
        db.blockRuleDao().insert(BlockRuleEntity("r1", "user rule", "EXACT_NUMBER", "09121112222"))
        db.spamFeedbackDao().insert(SpamFeedbackEntity("f1", "kept", isSpam = false))

        // The settings row is deleted, and cancelled is set. The pass must then leave every
        // message as inserted and the settings table empty.
        db.openHelper.writableDatabase.execSQL("DELETE FROM app_settings")
        LicenseDatabaseReclassifier.cancelled = true
        seedRules(ctx)
        assertEquals(rows.sortedBy { it.id }, db.messageDao().getAllMessages().sortedBy { it.id })
        assertEquals(0, count("app_settings"))

        LicenseDatabaseReclassifier.cancelled = false
        seedRules(ctx)
        // With cancelled cleared, the pass makes these changes. Both AdShop ads are blocked. The
        // SPAM code message is returned to RECEIVED, not spam. kept stays RECEIVED despite the
        // exact rule, because its feedback says not spam. ruled is blocked by the rule. sys_5
        // takes the sent type the provider reports.
        val byId = db.messageDao().getAllMessages().associateBy { it.id }
        assertEquals("BLOCKED", byId.getValue("a1").status)
        assertEquals("BLOCKED", byId.getValue("a2").status)
        assertEquals("RECEIVED", byId.getValue("otp").status)
        assertFalse(byId.getValue("otp").isSpam)
        assertEquals("RECEIVED", byId.getValue("kept").status)
        assertEquals("BLOCKED", byId.getValue("ruled").status)
        assertEquals("SENT", byId.getValue("sys_5").status)
    }
}
