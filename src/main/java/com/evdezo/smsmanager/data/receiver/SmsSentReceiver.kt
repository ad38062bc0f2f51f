/*
 * Handles the broadcast fired by the sent PendingIntent from SmsStatusIntents. It reads back the
 * id, address, body and timestamp extras and passes a transform to applyStatusUpdate that maps the
 * broadcast result code through SmsStatusLogic.sentStatus. It copies successful sends into the
 * system SMS store and marks the thread as replied when the row was updated. goAsync, paired with
 * finish in the finally block, keeps the broadcast open while this work runs.
 */
package com.evdezo.smsmanager.data.receiver

import messaging.MessageStatus
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evdezo.smsmanager.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.ReplyTracker
import app.filter.ThreadKeys

/**
 * Receives SMS sent callbacks: updates the stored message status, mirrors
 * successful sends into the system SMS store and records the reply.
 */
class SmsSentReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "SmsSentReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast, and with it the result code, alive while the coroutine runs.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = AppDatabase.getDatabase(context)
                val messageId = intent.getStringExtra(SmsStatusIntents.EXTRA_MESSAGE_ID) ?: return@launch
                // The result code is read from the pending result, which holds the code set for
                // this send.
                val resultCode = pendingResult.resultCode
                val address = intent.getStringExtra(SmsStatusIntents.EXTRA_ADDRESS)
                val body = intent.getStringExtra(SmsStatusIntents.EXTRA_BODY)
                // When the extra is missing the timestamp is 0, which skips the mirror step below.
                val timestamp = intent.getLongExtra(SmsStatusIntents.EXTRA_TIMESTAMP, 0L)
                val updated = applyStatusUpdate(db, messageId, address, body, timestamp) { entity ->
                    val current = MessageStatus.valueOf(entity.status)
                    entity.copy(
                        status = SmsStatusLogic.sentStatus(current, resultCode).name,
                        errorCode = resultCode
                    )
                }
                if (resultCode == Activity.RESULT_OK &&
                    !address.isNullOrBlank() &&
                    !body.isNullOrBlank() &&
                    timestamp > 0L
                ) {
                    SystemSmsMirror.mirrorSent(context, address, body, timestamp)
                }
                if (updated) {
                    ReplyTracker.replies.markReplied(address?.let { ThreadKeys.threadKey(it) })
                }
            } catch (e: Exception) {
                Log.e(TAG, "Sent-status update failed: ${e.message}")
            } finally {
                // finish runs on every path, including the early return when the message id is
                // missing.
                pendingResult.finish()
            }
        }
    }
}
