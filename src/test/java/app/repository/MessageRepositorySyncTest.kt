/*
 * Robolectric tests for MessageRepositoryImpl.syncNow: importing rows from the system SMS
 * provider, restoring an encrypted backup, and reporting a failed read. FakeSmsProvider is
 * registered under the sms authority, so the repository's content queries hit an in-memory SQLite
 * table. Each test seeds that table or the backup file, runs syncNow, and then reads the app
 * database through messageDao.
 */
package app.repository

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.links.AppContext
import app.links.ClockProvider
import app.result.Result
import com.evdezo.smsmanager.TestHostApplication
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The system SMS store as the app's provider sees it: one "sms" table; [fail] makes queries throw. */
class FakeSmsProvider : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database that lives only as long as this
     * provider instance.
     */
    val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, body TEXT, date INTEGER, date_sent INTEGER, type INTEGER, read INTEGER, seen INTEGER, sub_id INTEGER)")
    }
    /**
     * Only query checks this flag; insert and update still succeed while it is set.
     */
    var fail = false
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        if (fail) throw SecurityException("READ_SMS denied") else db.query("sms", p, s, a, null, null, o)
    /**
     * The new row id is appended to the request URI, which is the form a ContentResolver insert
     * returns.
     */
    override fun insert(uri: Uri, v: ContentValues?) = Uri.withAppendedPath(uri, db.insert("sms", null, v).toString())
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = db.update("sms", v, s, a)
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
class MessageRepositorySyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var sms: FakeSmsProvider
    private lateinit var db: AppDatabase
    private lateinit var repository: MessageRepositoryImpl

    @Before
    fun setUp() {
        sms = Robolectric.setupContentProvider(FakeSmsProvider::class.java, "sms")
        db = AppDatabase.getDatabase(context)
        repository = MessageRepositoryImpl(db)
    }

    /**
     * type follows the Telephony values: 1 for inbox and 2 for sent. Every seeded row starts
     * unread.
     */
    private fun systemSms(id: Long, address: String, body: String, type: Int, date: Long = System.currentTimeMillis()) =
        sms.db.execSQL("INSERT INTO sms (_id, address, body, date, type, read) VALUES (?, ?, ?, ?, ?, 0)", arrayOf(id, address, body, date, type))

    @Test
    fun syncImportsSystemRowsOnceKeyedBySystemId() = runBlocking {
        systemSms(7, "+98 912 345 6789", "hello", 1)
        systemSms(8, "09123456789", "reply", 2)
        systemSms(9, "+15550001", "old", 1, date = 1000)
        // The app's own copy of message 8 was saved when it was sent: the sent-box row is not doubled.
        repository.saveMessage(MessageEntity(id = "own", threadId = "thread_9123456789", address = "09123456789",
            body = "reply", status = "SENT", timestamp = android.database.DatabaseUtils.longForQuery(sms.db, "SELECT date FROM sms WHERE _id = 8", null)).toDomain())

        // System rows are imported under ids sys_<system id>. Row 8 is skipped because "own"
        // already has the same address, body and date. The two spellings of the same number land
        // in one thread.
        assertEquals(Result.Success(Unit), repository.syncNow())
        val rows = db.messageDao().getAllMessages().associateBy { it.id }
        assertEquals(setOf("own", "sys_7", "sys_9"), rows.keys)
        assertEquals(listOf("thread_9123456789", "RECEIVED", false), rows.getValue("sys_7").let { listOf(it.threadId, it.status, it.read) })
        // Incoming rows older than a week count as read, here and in the system store.
        assertEquals(true, rows.getValue("sys_9").read)

        // A second sync adds no rows, because the sys_ ids already exist.
        assertEquals(Result.Success(Unit), repository.syncNow())
        assertEquals(3, db.messageDao().getAllMessages().size)
    }

    @Test
    fun backupRefillsOnlyAnEmptyDatabase() = runBlocking {
        // Builds a version 1 backup holding one message. It is encrypted with AES-GCM, using a
        // 128-bit tag, under the key ClockProvider.key returns and a random 12-byte IV. The file
        // is written as the IV followed by the ciphertext and tag.
        val json = JSONObject().put("version", 1).put("messages", JSONArray().put(
            JSONObject().put("id", "b1").put("thread_id", "thread_1").put("address", "+1").put("body", "kept").put("timestamp", 5).put("spam_score", 0.0)
        ))
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ClockProvider.key(context), "AES"), GCMParameterSpec(128, iv))
        File(context.filesDir, "sms_backup.enc").writeBytes(iv + cipher.doFinal(json.toString().toByteArray()))

        // The app database is empty, so the sync restores b1 from the backup.
        repository.syncNow()
        assertEquals(listOf("b1" to "kept"), db.messageDao().getAllMessages().map { it.id to it.body })

        // Once the database holds any row, here x, the backup is not applied again, so b1 stays
        // deleted.
        db.messageDao().deleteById("b1")
        db.messageDao().insert(MessageEntity(id = "x", threadId = "t", address = "+2"))
        repository.syncNow()
        assertEquals(listOf("x"), db.messageDao().getAllMessages().map { it.id })
    }

    @Test
    fun failingSyncReportsTheError() = runBlocking {
        // The provider's SecurityException message appears after the "System sync failed: " prefix
        // in a Result.Failure.
        sms.fail = true
        assertEquals("System sync failed: READ_SMS denied", (repository.syncNow() as Result.Failure).error.message)
    }
}
