/*
 * Receives incoming SMS broadcasts, rebuilds the full body from every PDU, and hands the message
 * to a coroutine on the IO dispatcher that goAsync keeps alive. The coroutine reads settings and
 * the user's block, spam-pattern and allow rules, then classifies the message as blocked, spam or
 * plain received. It saves the message unless a near-duplicate already exists, mirrors it to the
 * system inbox, and marks the thread's last pending outgoing message delivered. A notification
 * follows only for enabled notifications and a non-spam message still in RECEIVED status.
 */
package com.evdezo.smsmanager.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import android.util.Log
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.LicenseDatabaseReclassifier
import com.evdezo.smsmanager.domain.model.Message
import sms.filter.SpamFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.MessageStatus
import app.domain.model.MessageType
import tracking.ReplyTracker
import app.repository.MessageRepositoryImpl
import app.filter.ContactLookup
import app.filter.MessageKeys
import app.filter.NotificationHelper
import app.filter.PhoneNormalizer
import app.filter.SpamReasons
import app.filter.ThreadKeys

class SmsReceiver : BroadcastReceiver() {

    /**
     * Filtering and PDU parsing run synchronously on the broadcast thread, and database work is
     * deferred to the coroutine, so nothing after goAsync may return without finishing the pending
     * result.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        if (action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION &&
            action != Telephony.Sms.Intents.SMS_DELIVER_ACTION) {
            return
        }

        // When this app is the default SMS app the system sends both broadcasts for one message,
        // so dropping SMS_RECEIVED here keeps each message from being processed twice.
        if (action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
            val isDefaultSms = Telephony.Sms.getDefaultSmsPackage(context) == context.packageName
            if (isDefaultSms) return // SMS_DELIVER will handle it
        }

        val bundle = intent.extras ?: return
        // Each element is one raw PDU byte array, and a multi-part message arrives as several of
        // them.
        val pdus = bundle.get("pdus") as Array<*>? ?: return
        val format = bundle.getString("format")

        val messages = mutableListOf<SmsMessage>()
        for (pdu in pdus) {
            // Without the format extra the deprecated single-argument overload is the only way to
            // decode the PDU.
            val sms: SmsMessage = if (format != null) {
                SmsMessage.createFromPdu(pdu as ByteArray, format)
            } else {
                @Suppress("DEPRECATION")
                SmsMessage.createFromPdu(pdu as ByteArray)
            }
            messages.add(sms)
        }

        if (messages.isEmpty()) return

        // Sender and timestamp come from the first part only, on the assumption that every part
        // shares them.
        val firstMessage = messages.first()
        val address = firstMessage.originatingAddress ?: return
        val timestamp = firstMessage.timestampMillis

        // Reconstruct full message body from all PDUs (multi-part SMS)
        val body = messages.joinToString("") { it.messageBody ?: "" }

        // This early return happens before goAsync, so no pending result is left open for an empty
        // message.
        if (body.isBlank()) return

        // Use goAsync() to keep receiver alive while coroutine completes
        val pendingResult = goAsync()

        // Process in coroutine with proper lifecycle
        CoroutineScope(Dispatchers.IO).launch {
            // The finally block releases the broadcast even when processing throws; otherwise the
            // system keeps the receiver pending until its timeout.
            try {
                processIncomingSms(context, address, body, timestamp)
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun generateThreadId(address: String): String =
        ThreadKeys.threadKey(address)

    private suspend fun processIncomingSms(
        context: Context,
        address: String,
        body: String,
        timestamp: Long
    ) {
        // Notification preferences; defaults apply when settings can't be read.
        val receiverSettings = try {
            // Settings are read outside the main try, so the notification preferences survive a
            // failure during classification or saving.
            AppDatabase.getDatabase(context).settingsDao().getSettings()
        } catch (e: Exception) { null }
        // With no settings row, notifications default to on and ringing for blocked spam defaults
        // to off.
        val notificationsEnabled = receiverSettings?.notificationsEnabled ?: true
        val ringBlockedSpam = receiverSettings?.ringBlockedSpam ?: false

        var savedMessage: Message? = null
        try {
            val db = AppDatabase.getDatabase(context)
            val messageRepository = MessageRepositoryImpl(db)
            val threadId = generateThreadId(address)
            val contactName = ContactLookup.findContactName(context, address)
            val message = Message(
                id = MessageKeys.messageKey(address, body, timestamp),
                threadId = threadId,
                address = address,
                contactName = contactName,
                body = body,
                type = MessageType.SMS,
                status = MessageStatus.RECEIVED,
                timestamp = timestamp
            )
            // Assigned as soon as the message is built, so a later exception still leaves a
            // message for the notification step at the end.
            savedMessage = message
            val settings = db.settingsDao().getSettings()
            val prefixList = PhoneNormalizer.parseSpamPrefixes(settings?.spamSenderPrefixes)
            val hardPrefixKeys = PhoneNormalizer.normalizeAll(prefixList)
            val hardNameKeys = PhoneNormalizer.parseKeywordList(settings?.hardSenderNames)

            // Evaluate the user-managed block, spam-pattern and allow rules.
            val blockRuleRows = db.blockRuleDao().getEnabled()
            val spamPatternRows = db.spamPatternDao().getAll()
            val allowRuleRows = db.allowRuleDao().getEnabled()
            val compiled = SpamFilter.compile(
                blockRules = blockRuleRows,
                spamPatterns = spamPatternRows,
                allowRules = allowRuleRows
            )
            val isKnownContact = contactName != null
            // While a historical cancel is in progress, isBlocked and isHeuristicSpam are both
            // forced false below, so the message is stored as plain RECEIVED whatever the fixed
            // evaluation holds.
            val anyHistoricalCancel = LicenseDatabaseReclassifier.isAnyHistoricalCancelInProgress
            val globalSpamOn = settings?.spamDetectionEnabled ?: true
            // Heuristic spam only counts when global spam detection is on, and a missing settings
            // row counts as on.
            val effectiveUseLearning = globalSpamOn && !anyHistoricalCancel
            val evaluation = when {
                anyHistoricalCancel -> SpamFilter.Evaluation(false, false, "RECEIVED")
                else -> SpamFilter.evaluate(
                    sender = address,
                    body = body,
                    isKnownContact = isKnownContact,
                    rules = compiled,
                    hardPrefixKeys = hardPrefixKeys,
                    hardNameKeys = hardNameKeys
                )
            }
            val isBlocked = evaluation.isBlocked && !anyHistoricalCancel
            val isHeuristicSpam = evaluation.isSpam && effectiveUseLearning && !anyHistoricalCancel

            // Branch order gives blocking priority, so a message that is both blocked and spam is
            // saved as BLOCKED without a spam reason.
            val finalMessage = when {
                isBlocked -> message.copy(
                    status = MessageStatus.BLOCKED,
                    spamReason = SpamReasons.blockedByRuleReason()
                ).also {
                    android.util.Log.i("SmsReceiver", "Message from $address blocked by rule")
                }
                isHeuristicSpam -> {
                    val matchedPrefix = SpamFilter.findHardSpamPrefix(address, hardPrefixKeys)
                    // The reason is the first non-null of a hard prefix match, a short-number
                    // length and a blocklisted name; for example, a sender matching a hard prefix
                    // gets the prefix reason even if its number is also short, and a sender
                    // matching none keeps a null reason.
                    val reason = matchedPrefix?.let { SpamReasons.hardPrefixReason(it) }
                        ?: SpamFilter.getNumberLength(address)?.let { SpamReasons.shortNumberReason(it) }
                        ?: run {
                            // Sender matching a blocklisted name
                            val matchedName = SpamFilter.findHardSpamName(address, hardNameKeys)
                            if (matchedName != null) SpamReasons.spamSenderReason() else null
                        }
                    message.copyWithSpam(isSpam = true, confidence = 1.0, spamReason = reason).also {
                        android.util.Log.i("SmsReceiver", "Message from $address marked as spam")
                    }
                }
                else -> message
            }
            savedMessage = finalMessage

            // Skip saving when the same message already exists in the thread within a 5 second window
            val fiveSecondsMs = 5000L
            // The window spans five seconds either side, so a timestamp of 100000 checks 95000 to
            // 105000; a null body is compared as empty.
            val existingDup = db.messageDao().findDuplicate(finalMessage.threadId, finalMessage.body ?: "", finalMessage.timestamp - fiveSecondsMs, finalMessage.timestamp + fiveSecondsMs)
            if (existingDup == null) {
                messageRepository.saveMessage(finalMessage)
            }

            // Mirror to the system inbox unless an equivalent outgoing message exists
            val hasEquivalentOutgoing = db.messageDao().hasOutgoingDuplicate(
                threadId = threadId,
                body = finalMessage.body,
                windowFrom = finalMessage.timestamp - fiveSecondsMs,
                windowTo = finalMessage.timestamp + fiveSecondsMs
            )
            // Mirroring does not depend on the duplicate check above, so it still runs when saving
            // was skipped.
            if (!hasEquivalentOutgoing) {
                com.evdezo.smsmanager.data.receiver.SystemSmsMirror.mirrorIncoming(
                    context = context,
                    address = address,
                    body = finalMessage.body,
                    date = finalMessage.timestamp
                )
            }

            // A reply from the peer implies the last outgoing message in the thread
            // was delivered.
            try {
                val lastOutgoing = db.messageDao().getLastOutgoingInThread(threadId)
                // Only SENT or QUEUED messages are promoted, and the incoming message's timestamp
                // becomes the delivery time; the inner try keeps a failure here from skipping the
                // reply notification below.
                if (lastOutgoing != null && lastOutgoing.status in setOf("SENT", "QUEUED")) {
                    db.messageDao().update(lastOutgoing.copy(status = "DELIVERED", read = true, dateDelivered = timestamp))
                    android.util.Log.i("SmsReceiver", "Reply from $address marked last outgoing as delivered")
                }
            } catch (e: Exception) {
                android.util.Log.w("SmsReceiver", "Reply-delivered inference failed: ${e.message}")
            }

            // Notify listeners that this thread received a reply
            ReplyTracker.replies.onReply(threadId)
        } catch (e: Exception) {
            // Any failure is logged and swallowed, and processing continues to the notification
            // step with whatever savedMessage holds.
            android.util.Log.e("SmsReceiver", "Failed to process incoming SMS: ${e.message}")
        }
        // A null here means the message was never built, so there is nothing to notify about.
        val msg = savedMessage ?: return
        // Blocked messages and spam-flagged ones are never notified here; ringBlockedSpam and the
        // ringtone are passed along so the helper can apply them.
        if (notificationsEnabled && msg.status == MessageStatus.RECEIVED && !msg.isSpam) {
            val ringtoneUri = receiverSettings?.notificationRingtone
            NotificationHelper.showMessageNotification(context, msg, ringBlockedSpam, ringtoneUri)
        }
    }

    companion object {
        private const val TAG = "SmsReceiver"
    }
}
