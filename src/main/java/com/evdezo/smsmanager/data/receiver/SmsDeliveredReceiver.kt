package com.evdezo.smsmanager.data.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import messaging.MessageStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filter.ThreadKeys
import tracking.ReplyTracker

/**
 * Receives SMS delivery status reports via PendingIntent.
 *
 * Updates the message status based on Activity.RESULT_OK / failure codes.
 */
class SmsDeliveredReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "SmsDeliveredReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast, and with it the result code, alive while the coroutine runs.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                // Without a message id no status update is attempted.
                val messageId = intent.getStringExtra("message_id") ?: return@launch
                val resultCode = pendingResult.resultCode
                val address = intent.getStringExtra("message_address")
                val body = intent.getStringExtra("message_body")
                // The timestamp is 0 when the extra is absent.
                val timestamp = intent.getLongExtra("message_timestamp", 0L)

                // Only RESULT_OK marks the message delivered and advances its status. Any other
                // code records the failure code and leaves status and dateDelivered as they were.
                val updated = applyStatusUpdate(db, messageId, address, body, timestamp) { entity: MessageEntity ->
                    if (resultCode == Activity.RESULT_OK) {
                        // valueOf throws when the stored status is not a MessageStatus name. The
                        // catch below logs that failure.
                        val newStatus = SmsStatusLogic.deliveredStatus(MessageStatus.valueOf(entity.status), resultCode)
                        entity.copy(
                            status = newStatus.name,
                            dateDelivered = System.currentTimeMillis(),
                        )
                    } else {
                        val failureCode = resultCode
                        entity.copy(
                            errorCode = failureCode,
                        )
                    }
                }

                // The thread is tracked only when a row was actually updated. A missing address
                // passes a null thread id.
                if (updated) {
                    val threadId = address?.let { ThreadKeys.threadKey(it) }
                    ReplyTracker.trackThread(threadId)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Delivered-status update failed: ${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }
}
