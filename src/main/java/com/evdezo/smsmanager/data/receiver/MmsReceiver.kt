/*
 * Handles incoming WAP push broadcasts that carry MMS data, turning each into a Message that is
 * checked against block rules, then spam analysis, then a duplicate check before it is saved.
 * onReceive filters the action and pulls out the PDU bytes. It then hands the work to an IO
 * coroutine while goAsync keeps the broadcast open. processIncomingMms builds gateways and use
 * cases from the database on every call, parses the fields and derives thread and message keys
 * from the sender address.
 */
package com.evdezo.smsmanager.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.domain.model.Message
import app.repository.MessageRepositoryImpl
import app.repository.SpamDetector
import app.repository.MessageReclassifier
import app.filter.ContactLookup
import app.filter.MessageKeys
import app.filter.ThreadKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.usecase.CheckBlockingUseCase
import app.spam.AnalyzeSpamUseCase
import messaging.MessageStatus
import app.domain.model.MessageType
import kotlinx.coroutines.launch

/**
 * Receives MMS notifications.
 *
 * MMS messages arrive as WAP_PUSH notifications containing a PDU (Protocol Data Unit).
 */
class MmsReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "MmsReceiver"

        private const val WAP_PUSH_RECEIVED_ACTION =
            "android.provider.Telephony.WAP_PUSH_RECEIVED"

        private const val WAP_PUSH_DELIVER_ACTION =
            "android.provider.Telephony.WAP_PUSH_DELIVER"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != WAP_PUSH_RECEIVED_ACTION &&
            intent.action != WAP_PUSH_DELIVER_ACTION
        ) return

        // Broadcasts without a "data" byte array are ignored before goAsync is called, so no
        // pending result is left open.
        val pduData = intent.extras?.getByteArray("data") ?: return
        val contentType = intent.getStringExtra("content_type")
            ?: "application/vnd.wap.mms-message"

        // finish() runs in finally, so the broadcast is released even if processing throws.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                processIncomingMms(context, pduData, contentType)
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Parses the MMS PDU and saves the message to the database.
     */
    private suspend fun processIncomingMms(
        context: Context,
        pduData: ByteArray,
        contentType: String,
    ) {
        val db = AppDatabase.getDatabase(context)
        val messageGateway = MessageRepositoryImpl(db)
        val spamGateway = SpamDetector(db)
        val blockingGateway = MessageReclassifier(db)
        val checkBlockingUseCase = CheckBlockingUseCase(blockingGateway)
        val analyzeSpamUseCase = AnalyzeSpamUseCase(spamGateway)

        // Parse MMS PDU (simplified)
        val (address, subject, body, attachmentUri, mimeType) = parseMmsPdu(pduData)

        val threadId = generateThreadId(address)
        val timestamp = System.currentTimeMillis()
        // The id is derived from address, body and timestamp, and it is built before spam or block
        // changes are applied.
        var message = Message(
            id = MessageKeys.messageKey(address, body, timestamp),
            threadId = threadId,
            address = address,
            body = body,
            type = MessageType.MMS,
            status = MessageStatus.RECEIVED,
            timestamp = timestamp,
            mmsSubject = subject,
            mmsContentType = contentType,
            attachmentUri = attachmentUri,
            attachmentMimeType = mimeType,
            contactName = ContactLookup.findContactName(context, address),
        )

        // Block rule check
        val blockOutcome = checkBlockingUseCase(message)
        // A failed block check is treated the same as "not blocked", so the message goes on to
        // spam analysis.
        val blocked = if (blockOutcome.isSuccess) blockOutcome.getOrNull() else null
        if (blocked != null) {
            message = message.copyAsBlocked()
            Log.i(TAG, "MMS from $address blocked by rule")
        } else {
            // Spam detection (skipped for blocked messages)
            val spamOutcome = analyzeSpamUseCase(message)
            if (spamOutcome.isSuccess) {
                // A successful result holding null ends processing here, so the message is never
                // saved.
                val spamResult = spamOutcome.getOrNull() ?: return
                if (spamResult.isSpam) {
                    message = message.copyWithSpam(
                        true,
                        spamResult.confidence,
                        spamResult.reasons.joinToString("; "),
                    )
                    Log.i(TAG, "MMS from $address marked as spam (score: ${spamResult.confidence})")
                }
            }
        }

        // Duplicate check
        val existing = db.messageDao().findDuplicate(
            threadId = threadId,
            body = body ?: "",
            timeFrom = timestamp - 5_000,
            timeTo = timestamp + 5_000,
        )
        if (existing != null) return

        messageGateway.saveMessage(message)
    }

    /**
     * Placeholder MMS PDU parser: reports an unknown sender and no content.
     */
    private fun parseMmsPdu(pduData: ByteArray): ParsedMms {
        return ParsedMms(
            address = "unknown",
            subject = null,
            body = null,
            attachmentUri = null,
            mimeType = null,
        )
    }

    private fun generateThreadId(address: String): String {
        return ThreadKeys.threadKey(address)
    }
}
