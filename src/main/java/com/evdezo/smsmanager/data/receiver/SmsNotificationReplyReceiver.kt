/*
 * Turns text typed into a notification's reply field into an outgoing SMS for that thread.
 * onReceive checks the action and extras, then on an IO coroutine builds a QUEUED message, stores
 * it and attaches the sent and delivered PendingIntents from SmsStatusIntents so the status
 * receivers can later update that same row. It sends the body as one SMS or as several parts, then
 * marks the thread read and dismisses its notification. If anything in the send block throws, the
 * row is written again as FAILED.
 */
package com.evdezo.smsmanager.data.receiver

import androidx.core.app.RemoteInput
import messaging.MessageStatus
import app.domain.model.MessageType
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsManager
import android.util.Log
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.filter.ContactLookup
import app.filter.MessageKeys
import app.filter.NotificationHelper

/**
 * Handles RemoteInput quick replies typed in a notification.
 */
class SmsNotificationReplyReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "SmsReplyReceiver"

        const val ACTION_SMS_REPLY = "com.noads.app.action.SMS_REPLY"
        const val KEY_REPLY_TEXT = "reply_text"
        const val EXTRA_THREAD_ID = "thread_id"
        const val EXTRA_ADDRESS = "address"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing action, thread id, address or RemoteInput text ends the call without any work,
        // and a reply that is only whitespace is dropped after trimming.
        if (intent.action != ACTION_SMS_REPLY) return
        val threadId = intent.getStringExtra(EXTRA_THREAD_ID) ?: return
        val addressExtra = intent.getStringExtra(EXTRA_ADDRESS) ?: return

        val results: Bundle = RemoteInput.getResultsFromIntent(intent) ?: return
        val charSequence = results.getCharSequence(KEY_REPLY_TEXT) ?: return
        val body = charSequence.toString().trim()
        if (body.isEmpty()) return

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // This one timestamp feeds the message key, the stored row and both PendingIntent
                // request codes, so the callbacks carry the same id and time as the row.
                val ts = System.currentTimeMillis()
                val msgId = MessageKeys.messageKey(addressExtra, body, ts)

                // Resolve contact name if we can
                val contactName = ContactLookup.findContactName(context, addressExtra)

                // Replies start as QUEUED, and SmsStatusLogic.sentStatus moves them to SENT,
                // BLOCKED or FAILED when the sent callback arrives.
                val message = Message(
                    id = msgId,
                    threadId = threadId,
                    address = addressExtra,
                    contactName = contactName,
                    body = body,
                    type = MessageType.SMS,
                    status = MessageStatus.QUEUED,
                    timestamp = ts
                )

                val db = AppDatabase.getDatabase(context)
                // The row is inserted before sending so that it already exists when a sent or
                // delivered callback looks it up by id.
                try {
                    // Persist the reply as queued before sending
                    db.messageDao().insert(MessageEntity.fromDomain(message))

                    val sentIntent = SmsStatusIntents.sentIntent(
                        context,
                        message.id,
                        message.timestamp,
                        addressExtra,
                        body
                    )
                    val deliveredIntent = SmsStatusIntents.deliveredIntent(
                        context,
                        message.id,
                        message.timestamp,
                        addressExtra,
                        body
                    )

                    val smsManager = SmsManager.getDefault()
                    // divideMessage returns one part when the body fits in a single SMS, and that
                    // case goes through sendTextMessage below.
                    val parts = smsManager.divideMessage(body)
                    if (parts.size > 1) {
                        val sentIntents = ArrayList<PendingIntent>(parts.size)
                        val deliveredIntents = ArrayList<PendingIntent>(parts.size)
                        // Every part gets the same sent and delivered PendingIntent, so a message
                        // of n parts fires n callbacks against one row. One failed part leaves the
                        // row FAILED, because sentStatus never moves a row out of FAILED.
                        repeat(parts.size) {
                            sentIntents.add(sentIntent)
                            deliveredIntents.add(deliveredIntent)
                        }
                        smsManager.sendMultipartTextMessage(
                            addressExtra,
                            null,
                            parts,
                            sentIntents,
                            deliveredIntents
                        )
                    } else {
                        smsManager.sendTextMessage(
                            addressExtra,
                            null,
                            body,
                            sentIntent,
                            deliveredIntent
                        )
                    }

                    // Mark as read in DB + dismiss notification
                    db.messageDao().markThreadAsRead(threadId)
                    // This is reached once the send call returns without throwing. The actual send
                    // result arrives later through the sent callback.
                    NotificationHelper.dismissThreadNotification(context, threadId)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to send quick reply: ${e.message}")
                    // The FAILED copy keeps the same id and timestamp as the queued row it reports
                    // on.
                    val failed = message.copy(status = MessageStatus.FAILED, errorCode = -1)
                    db.messageDao().insert(MessageEntity.fromDomain(failed))
                }
            } catch (e: Exception) {
                // This catches failures outside the send block, such as the contact lookup or
                // opening the database, as well as a failed insert of the FAILED copy.
                Log.e(TAG, "Failed to persist quick reply: ${e.message}")
            }
        }
    }
}
