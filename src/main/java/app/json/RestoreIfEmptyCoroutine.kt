/*
 * Restores the messages table from an encrypted JSON backup in the app's files directory, but only
 * when the table is empty. The file is read whole, decrypted, parsed as a version 1 document and
 * mapped to MessageEntity rows. The rows are then inserted in one transaction. Every failure
 * returns 0 rather than throwing, except coroutine cancellation.
 */
package app.json

import android.content.Context
import android.util.Log
import app.links.ClockProvider
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import androidx.room.withTransaction
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

private const val TAG = "MessageBackup"

private fun JSONObject.optNullableString(key: String) = JsonHelper.optNullableString(JsonHelper.INSTANCE, this, key)

/**
 * Restores messages from the encrypted backup file when the messages table
 * is empty, inserting them in chunks of 500.
 *
 * Returns the number of restored messages, or 0 if nothing was restored.
 */
suspend fun restoreIfEmpty(database: AppDatabase, context: Context): Int {
    try {
        val dao = database.messageDao()
        // Any existing row stops the restore, so backup data is never mixed with or duplicated
        // over live messages.
        if (dao.getMessageCount() > 0) return 0
            val encryptedFile = File(context.filesDir, "sms_backup.enc")
        if (!encryptedFile.exists()) return 0

            val blob = encryptedFile.readBytes()
        // decrypt receives the whole file contents and returns a Result; a failed Result is logged
        // and yields 0.
        val decryptResult = ClockProvider.decrypt(blob)
        if (decryptResult.isFailure) {
            Log.w(TAG, "Backup decryption failed")
            return 0
        }
        // A successful Result that holds null also yields 0.
        val plaintext = decryptResult.getOrNull() ?: return 0

            val json = JSONObject(String(plaintext, Charsets.UTF_8))
        // optInt gives 0 when version is missing or not a number, so such files are rejected the
        // same way version 2 would be.
        if (json.optInt("version") != 1) {
            Log.w(TAG, "Backup version ${json.optInt("version")} unsupported")
            return 0
        }

        // A missing or non-array messages entry yields 0.
        val array = json.optJSONArray("messages") ?: return 0
        // Entries that are not objects are dropped, so an array of three with one string gives two
        // rows. Missing fields fall back to an empty string, 0 or false, to SMS and RECEIVED for
        // type and status, and to NaN for spam_score. sub_id stays null when it is absent or JSON
        // null.
        val entities = (0 until array.length()).mapNotNull { i ->
        val obj = array.optJSONObject(i) ?: return@mapNotNull null
        MessageEntity(
            id = obj.optString("id"),
            threadId = obj.optString("thread_id"),
            address = obj.optString("address"),
            contactName = obj.optNullableString("contact_name"),
            body = obj.optNullableString("body"),
            type = obj.optString("type", "SMS"),
            status = obj.optString("status", "RECEIVED"),
            timestamp = obj.optLong("timestamp"),
            dateSent = obj.optLong("date_sent"),
            read = obj.optBoolean("read"),
            locked = obj.optBoolean("locked"),
            errorCode = obj.optInt("error_code"),
            seen = obj.optBoolean("seen"),
            isSpam = obj.optBoolean("is_spam"),
            spamScore = obj.optDouble("spam_score"),
            spamReason = obj.optNullableString("spam_reason"),
            mmsSubject = obj.optNullableString("mms_subject"),
            mmsContentType = obj.optNullableString("mms_content_type"),
            attachmentUri = obj.optNullableString("attachment_uri"),
            attachmentMimeType = obj.optNullableString("attachment_mime_type"),
            attachmentSize = obj.optLong("attachment_size"),
            attachmentFileName = obj.optNullableString("attachment_file_name"),
            subId = if (!obj.isNull("sub_id") && obj.has("sub_id")) obj.optInt("sub_id") else null,
            dateDelivered = obj.optLong("date_delivered")
        )
    }

        // With no usable rows, no transaction is opened.
        if (entities.isEmpty()) return 0
            // One transaction means a failing chunk rolls back the earlier ones; 1,250 rows go in
            // as chunks of 500, 500 and 250.
            database.withTransaction {
                entities.chunked(500).forEach { chunk -> database.messageDao().insertAll(chunk) }
            }

        Log.i(TAG, "Restored ${entities.size} messages from backup")
        return entities.size
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception, including malformed JSON from the JSONObject constructor, is logged and
        // reported as 0 restored.
        Log.w(TAG, "Restore failed: ${e.message}")
        return 0
    }
}
