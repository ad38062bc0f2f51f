/*
 * Both public calls feed one private step that picks the inbox or sent-box URI and a read flag:
 * incoming rows are stored unread and unseen, sent rows read and seen. The duplicate query and the
 * insert use the same resolver, and an exception from either is logged rather than thrown, so
 * callers never see a failure.
 */
package com.evdezo.smsmanager.data.receiver

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.Telephony
import android.util.Log

/**
 * Copies messages into the system SMS store, which only the default SMS app may write; otherwise
 * nothing is done. A row with the same address, body and date is not written twice.
 */
object SystemSmsMirror {
    private const val TAG = "SystemSmsMirror"

    fun mirrorIncoming(context: Context, address: String, body: String?, date: Long) =
        mirror(context, Telephony.Sms.Inbox.CONTENT_URI, address, body, date, false)

    fun mirrorSent(context: Context, address: String, body: String, timestamp: Long) =
        mirror(context, Telephony.Sms.Sent.CONTENT_URI, address, body, timestamp, true)

    private fun mirror(context: Context, uri: Uri, address: String, body: String?, date: Long, read: Boolean) {
        // The default SMS package is compared with this app's own; when another app, or none,
        // holds the role, the method returns before touching the resolver.
        if (Telephony.Sms.getDefaultSmsPackage(context) != context.packageName) return
        try {
            val resolver = context.contentResolver
            // COALESCE turns a stored null body into an empty string, and a null body here is
            // matched as an empty string too, so the two count as equal. The date is compared as
            // its decimal string, and a null cursor counts as no match.
            val present = resolver.query(
                uri, arrayOf(Telephony.Sms._ID),
                "${Telephony.Sms.ADDRESS} = ? AND COALESCE(${Telephony.Sms.BODY}, '') = ? AND ${Telephony.Sms.DATE} = ?",
                arrayOf(address, body ?: "", date.toString()), null
            )?.use { it.count > 0 } ?: false
            if (present) return
            resolver.insert(uri, ContentValues().apply {
                put(Telephony.Sms.ADDRESS, address); put(Telephony.Sms.BODY, body)
                put(Telephony.Sms.DATE, date); put(Telephony.Sms.READ, if (read) 1 else 0)
                put(Telephony.Sms.SEEN, if (read) 1 else 0)
            })
        } catch (e: Exception) {
            // Only the exception message is logged, and the caller still gets Unit.
            Log.w(TAG, "Failed to mirror message to the system store: ${e.message}")
        }
    }
}
