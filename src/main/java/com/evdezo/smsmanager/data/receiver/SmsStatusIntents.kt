/*
 * Creates the broadcast PendingIntents for sent and delivered callbacks. Each intent names its
 * receiver class and carries the id, address, body and timestamp under the keys declared here,
 * which the receivers read back.
 */
package com.evdezo.smsmanager.data.receiver

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Builds the PendingIntents attached to a message's sent/delivered status
 * callbacks. Each message gets a request code derived from its id and
 * timestamp; the delivered callback uses that code plus one.
 */
object SmsStatusIntents {

    const val EXTRA_MESSAGE_ID = "message_id"
    const val EXTRA_ADDRESS = "message_address"
    const val EXTRA_BODY = "message_body"
    const val EXTRA_TIMESTAMP = "message_timestamp"

    private fun requestCode(messageId: String, timestamp: Long): Int {
        // The mask keeps the low 31 bits of the timestamp so that term is never negative, while
        // Int arithmetic wraps on overflow. For example, a hash of 1 and a timestamp of 5 give
        // 1*31+5 = 36, and the delivered intent then uses 37.
        return messageId.hashCode() * 31 + (timestamp and 0x7FFFFFFF).toInt()
    }

    fun sentIntent(
        context: Context,
        messageId: String,
        timestamp: Long,
        address: String? = null,
        body: String? = null
    ): PendingIntent {
        val intent = Intent(context, SmsSentReceiver::class.java)
            .setAction("android.provider.Telephony.SMS_SENT")
            .putExtra(EXTRA_MESSAGE_ID, messageId)
            .putExtra(EXTRA_ADDRESS, address)
            .putExtra(EXTRA_BODY, body)
            .putExtra(EXTRA_TIMESTAMP, timestamp)
        // PendingIntents are matched on request code, action and component but not on extras. A
        // separate code per message therefore keeps FLAG_UPDATE_CURRENT from overwriting another
        // message's extras.
        return PendingIntent.getBroadcast(
            context,
            requestCode(messageId, timestamp),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun deliveredIntent(
        context: Context,
        messageId: String,
        timestamp: Long,
        address: String? = null,
        body: String? = null
    ): PendingIntent {
        val intent = Intent(context, SmsDeliveredReceiver::class.java)
            .setAction("android.provider.Telephony.SMS_DELIVERED")
            .putExtra(EXTRA_MESSAGE_ID, messageId)
            .putExtra(EXTRA_ADDRESS, address)
            .putExtra(EXTRA_BODY, body)
            .putExtra(EXTRA_TIMESTAMP, timestamp)
        return PendingIntent.getBroadcast(
            context,
            requestCode(messageId, timestamp) + 1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
