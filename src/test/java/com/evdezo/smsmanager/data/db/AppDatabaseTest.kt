/*
 * Opens the app's Room database through AppDatabase.getDatabase and checks it three ways: the
 * version and table set of a fresh install, a write and read back through each DAO, and the
 * upgrade from a hand-built version 1 file. The upgrade case drops the already open database and
 * deletes its file. It writes the version 1 schema with plain SQLite, marks the file as version 1,
 * and lets getDatabase migrate it on the next open.
 */
package com.evdezo.smsmanager.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.evdezo.smsmanager.TestHostApplication
import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun freshInstallOpensVersion13WithEveryTable() {
        // Asking the open helper for a writable database forces the file to be created or migrated
        // before the version is read.
        val db = AppDatabase.getDatabase(context).openHelper.writableDatabase
        assertEquals(13, db.version)
        // sqlite_master lists indexes as well as tables, so index_messages_thread_time is checked
        // along with the tables. List(c.count) moves the cursor forward once per row before
        // reading column 0.
        val names = db.query("SELECT name FROM sqlite_master").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // The full list of names is the failure message, so a failed check shows what the database
        // holds.
        assertTrue(names.toString(), names.containsAll(listOf("messages", "block_rules", "allow_rules", "spam_patterns",
            "spam_feedback", "app_settings", "blocked_notifications", "call_block_rules", "blocked_calls",
            "index_messages_thread_time")))
    }

    @Test
    fun savedMessageComesBackThroughTheInboxQueries() = runBlocking {
        val dao = AppDatabase.getDatabase(context).messageDao()
        dao.insert(MessageEntity(id = "m1", threadId = "t1", address = "+100", body = "hello", timestamp = 5))
        // t1's only message uses the default status. t2's only message is BLOCKED.
        dao.insert(MessageEntity(id = "m2", threadId = "t2", address = "+200", body = "ad", status = "BLOCKED", timestamp = 6))
        // getConversations leaves out the thread with the blocked message, so only t1 remains. Its
        // unread count is 1 because the entity is built without setting read.
        val inbox = dao.getConversations().single()
        assertEquals(listOf("t1", "+100", "hello", 5L, 1, 1), with(inbox) { listOf(threadId, address, lastMessage, lastMessageTimestamp, unreadCount, messageCount) })
        // The first emission of the flow must equal the result of the one-shot query.
        assertEquals(inbox, dao.observeConversations().first().single())
        // getAllConversations keeps both threads, with t2 listed first. isBlocked is 1 only for
        // the thread holding the BLOCKED message.
        assertEquals(listOf("t2" to 1, "t1" to 0), dao.getAllConversations().map { it.threadId to it.isBlocked })
        assertEquals("m1", dao.getByThreadId("t1", 50, 0).single().id)
    }

    @Test
    fun eachRuleSettingAndLogDaoWritesAndReadsBack() = runBlocking {
        val db = AppDatabase.getDatabase(context)
        db.blockRuleDao().insert(BlockRuleEntity("b1", "n", "EXACT_NUMBER", "+100"))
        assertEquals("+100", db.blockRuleDao().getEnabled().single().pattern)
        db.allowRuleDao().insertAll(listOf(AllowRuleEntity("a1", "bank")))
        assertEquals("bank", db.allowRuleDao().getEnabled().single().pattern)
        db.spamPatternDao().insertAll(listOf(SpamPatternEntity("p1", "win")))
        db.spamPatternDao().incrementHitCount("p1")
        // One call to incrementHitCount leaves hit_count at 1, so a freshly inserted pattern reads
        // as 0 hits.
        assertEquals("win" to 1, db.spamPatternDao().getAll().single().let { it.pattern to it.hitCount })
        db.spamFeedbackDao().insert(SpamFeedbackEntity("f1", "m1", true))
        assertEquals(listOf("m1"), db.spamFeedbackDao().getUserSpamMessageIds())
        // The settings row is ensured before the threshold is set. The value must read back
        // exactly, since the delta is 0.0.
        db.settingsDao().ensureSettingsRow()
        db.settingsDao().setSpamThreshold(0.9)
        assertEquals(0.9, db.settingsDao().getSettings()!!.spamThreshold, 0.0)
        db.blockedNotificationDao().insert(BlockedNotificationEntity("n1", "pkg", null, "t", "x", "rule", 1))
        assertEquals("pkg", db.blockedNotificationDao().observeAll().first().single().packageName)
        db.callBlockRuleDao().insert(CallBlockRuleEntity(pattern = "+300"))
        // countByPattern counts the stored rules with that pattern: one insert gives 1.
        assertEquals(1, db.callBlockRuleDao().countByPattern("+300"))
        db.blockedCallDao().insert(BlockedCallEntity(number = "+300", timestamp = 2))
        assertEquals("+300", db.blockedCallDao().observeRecent().first().single().number)
    }

    @Test
    fun version1DatabaseMigratesTo13AndKeepsItsRow() = runBlocking {
        // The start has opened a version-13 database: it goes, as if version 1 had been there before.
        TestHostApplication.dropDatabase()
        // The file is deleted so openOrCreateDatabase below starts from an empty database. The
        // parent directory is created, since it may not exist yet.
        context.deleteDatabase("sms_manager.db")
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sms_manager.db").apply { parentFile!!.mkdirs() }, null).use { v1 ->
            V1_SCHEMA.split(";").forEach { v1.execSQL(it) }
            // There are 22 values, one per column of the version 1 messages table, in column
            // order. The body 'kept' is the value checked after migration.
            v1.execSQL("INSERT INTO messages VALUES ('m1','t1','+100',NULL,'kept','SMS','RECEIVED',5,0,0,0,0,0,0,0.0,NULL,NULL,NULL,NULL,NULL,0,NULL)")
            // Setting the version to 1 is what makes the next open run the migrations from 1 up to
            // 13.
            v1.version = 1
        }
        val db = AppDatabase.getDatabase(context)
        // This first DAO call opens the file, so the migrations run here, and the row must survive
        // them.
        assertEquals("kept", db.messageDao().getAllMessages().single().body)
        assertEquals(13, db.openHelper.writableDatabase.version)
    }

    private companion object {
        // Version 1: the tables and indexes of version 13 less what MIGRATION_1_2 .. MIGRATION_12_13 add.
        const val V1_SCHEMA = "CREATE TABLE messages (id TEXT NOT NULL PRIMARY KEY, thread_id TEXT NOT NULL, address TEXT NOT NULL, contact_name TEXT, body TEXT, type TEXT NOT NULL, status TEXT NOT NULL, timestamp INTEGER NOT NULL, dateSent INTEGER NOT NULL, read INTEGER NOT NULL, locked INTEGER NOT NULL, errorCode INTEGER NOT NULL, seen INTEGER NOT NULL, is_spam INTEGER NOT NULL, spam_score REAL NOT NULL, spam_reason TEXT, mmsSubject TEXT, mmsContentType TEXT, attachmentUri TEXT, attachmentMimeType TEXT, attachmentSize INTEGER NOT NULL, attachmentFileName TEXT);" +
            "CREATE INDEX index_messages_thread_id ON messages (thread_id); CREATE INDEX index_messages_address ON messages (address);" +
            "CREATE INDEX index_messages_timestamp ON messages (timestamp); CREATE INDEX index_messages_status ON messages (status);" +
            "CREATE INDEX index_messages_is_spam ON messages (is_spam);" +
            "CREATE TABLE block_rules (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, type TEXT NOT NULL, pattern TEXT NOT NULL, is_enabled INTEGER NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, description TEXT NOT NULL, block_count INTEGER NOT NULL);" +
            "CREATE INDEX index_block_rules_type ON block_rules (type); CREATE INDEX index_block_rules_is_enabled ON block_rules (is_enabled);" +
            "CREATE TABLE spam_patterns (id TEXT NOT NULL PRIMARY KEY, pattern TEXT NOT NULL, isRegex INTEGER NOT NULL, weight REAL NOT NULL, category TEXT NOT NULL, is_enabled INTEGER NOT NULL, created_at INTEGER NOT NULL, hit_count INTEGER NOT NULL);" +
            "CREATE INDEX index_spam_patterns_category ON spam_patterns (category); CREATE INDEX index_spam_patterns_is_enabled ON spam_patterns (is_enabled);" +
            "CREATE TABLE spam_feedback (id TEXT NOT NULL PRIMARY KEY, message_id TEXT NOT NULL, is_spam INTEGER NOT NULL, timestamp INTEGER NOT NULL, source TEXT NOT NULL);" +
            "CREATE INDEX index_spam_feedback_message_id ON spam_feedback (message_id); CREATE INDEX index_spam_feedback_timestamp ON spam_feedback (timestamp);" +
            "CREATE TABLE app_settings (id INTEGER NOT NULL PRIMARY KEY, spam_detection_enabled INTEGER NOT NULL, blocking_enabled INTEGER NOT NULL, notifications_enabled INTEGER NOT NULL, spam_threshold REAL NOT NULL, ml_model_enabled INTEGER NOT NULL, auto_update_spam_patterns INTEGER NOT NULL, update_interval_hours INTEGER NOT NULL, max_message_length INTEGER NOT NULL, archive_old_messages INTEGER NOT NULL, archive_after_days INTEGER NOT NULL, theme_mode TEXT NOT NULL, language TEXT NOT NULL)"
    }
}
