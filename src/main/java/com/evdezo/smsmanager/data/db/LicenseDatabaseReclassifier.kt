/*
 * Rewrites the folder status of stored SMS messages in one background run. It re-keys threads and
 * drops duplicate receiver copies, then applies block rules, hard sender prefixes, short-number
 * rules, opt-out rules and sender propagation, then a full re-evaluation, an OTP restore and a
 * repair of outgoing messages read from the system SMS provider. launch runs these passes in a
 * fixed order under one shared mutex; each pass reads every message, builds the changed copies and
 * writes them with a single updateAll call. Statuses are plain strings, and stored user feedback
 * overrides the rules in most passes.
 */
package com.evdezo.smsmanager.data.db

import android.content.Context
import android.provider.Telephony
import android.util.Log
import app.links.AppContext
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.noads.app.R
import app.filter.ContactLookup
import app.filter.PhoneNormalizer
import app.filter.SpamReasons
import app.filter.ThreadKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.otp.SmsCodeDetector
import sms.filter.SpamFilter

object LicenseDatabaseReclassifier {

    /**
     * True only while launch holds the mutex and is running the passes; the finally block resets
     * it even when a pass throws.
     */
    @Volatile
    var running = false

    /** When set, the reclassification passes stop before writing their results. */
    @Volatile
    var cancelled = false

    /** Read by SmsReceiver: while the passes are cancelled, new messages stay in the inbox too. */
    val isAnyHistoricalCancelInProgress get() = cancelled

    /**
     * Serializes runs: a second launch call suspends on this lock until the first run finishes, so
     * two runs never interleave their read-then-write passes over the same rows.
     */
    val mutex = Mutex()

    /** Runs the cleanup and reclassification passes over the message store in the background. */
    fun launch(context: Context) {
        // Each call starts a fresh coroutine scope that nothing else holds, so the caller cannot
        // await or cancel the run; stopping it early relies on the cancelled flag instead.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                running = true
                try {
                    val database = AppDatabase.getDatabase(context)
                    // Runs first so that thread ids are current before duplicates are matched by
                    // thread and before the later passes read the messages.
                    normalizeMessages(database)
                    addDefaultBlockRules(database)
                    // The prefix list is parsed once and passed to reclassifySpam. The other
                    // passes read the settings again themselves.
                    val sender = PhoneNormalizer.parsePhoneList(
                        database.settingsDao().getSettings()?.spamSenderPrefixes
                    )
                    // Blocking runs before the spam passes. Those passes only touch RECEIVED
                    // messages, so a message blocked here is not moved to spam by them.
                    reclassifyBlocked(database)
                    reclassifySpam(database, sender)
                    reclassifyShortNumbers(database)
                    sweepOptOutSenders(database)
                    propagateSpamSenders(database)
                    // The full pass runs after the targeted ones and re-decides every incoming
                    // message, so its result wins for everything except user feedback and the two
                    // passes that follow it.
                    reclassifyAll(database)
                    // Runs after reclassifyAll so that OTP messages from short numbers are taken
                    // back out of spam or blocked even if that pass moved them there.
                    restoreOtpMessages(database)
                    // Runs last, so system-imported outgoing messages that earlier passes treated
                    // as incoming get their outgoing status back and their spam fields cleared.
                    repairDirection(database)
                } catch (e: Exception) {
                    // Any exception ends the run at the failing pass. Passes that have already
                    // called updateAll keep their writes, and the later passes are skipped.
                    Log.e(TAG, "Cleanup failed", e)
                } finally {
                    running = false
                }
            }
        }
    }

    /**
     * Re-keys messages to the current thread ids, then deletes receiver copies that duplicate
     * exactly one message imported from the system store ("sys_" ids).
     */
    suspend fun normalizeMessages(database: AppDatabase) {
        // The cancelled flag is not checked here, so this pass always completes once it has
        // started.
        val messageDao = database.messageDao()
        val allMessages = messageDao.getAllMessages()
        if (allMessages.isEmpty()) return

        val rekeyed = allMessages.mapNotNull { msg ->
            val updated = ThreadKeys.threadKey(msg.address)
            if (updated == msg.threadId) null else msg.copy(threadId = updated)
        }
        if (rekeyed.isNotEmpty()) {
            messageDao.updateAll(rekeyed)
            Log.i(TAG, "Re-keyed ${rekeyed.size} messages to unified thread ids")
        }

        // The messages are read again after the update so that messageKey uses the new thread ids.
        val messages = messageDao.getAllMessages()
        val systemKeys = HashMap<String, Int>()
        val receiverKeys = HashMap<String, Int>()
        for (msg in messages) {
            val key = messageKey(msg)
            if (msg.id.startsWith("sys_")) {
                // The counts are per key and per origin. For example, sys_42 and a receiver copy
                // in one thread with the same body, stamped 10_000 and 12_000 ms, both fall into
                // bucket 2 and count 1 each.
                systemKeys.merge(key, 1, Int::plus)
            } else {
                receiverKeys.merge(key, 1, Int::plus)
            }
        }
        val redundant = messages
            .filter { !it.id.startsWith("sys_") }
            .filter { systemKeys[messageKey(it)] == 1 && receiverKeys[messageKey(it)] == 1 }
            .map { it.id }
        if (redundant.isNotEmpty()) {
            // Each delete call takes at most 500 ids, so each query's id list stays bounded
            // however many copies are found.
            redundant.distinct().chunked(500).forEach { chunk ->
                messageDao.deleteByIds(chunk)
            }
            Log.i(TAG, "Removed ${redundant.distinct().size} redundant receiver copies")
        }
    }

    /** Default block rules added to the store when missing. */
    private val defaultBlockRules: List<BlockRuleEntity> = emptyList()

    /** Inserts the default block rules whose type and pattern are not stored yet. */
    suspend fun addDefaultBlockRules(database: AppDatabase) {
        val blockRuleDao = database.blockRuleDao()
        // Rules compare on type plus the trimmed, lowercased pattern. For example, " Promo " and
        // "promo" of the same type count as the same rule and are not inserted again.
        val existing = blockRuleDao.getAll()
            .map { "${it.type}|${it.pattern.trim().lowercase()}" }
            .toHashSet()
        val missing = defaultBlockRules.filter { seed ->
            "${seed.type}|${seed.pattern.trim().lowercase()}" !in existing
        }
        if (missing.isEmpty()) return
        blockRuleDao.insertAll(missing)
        Log.i(TAG, "Added ${missing.size} new default block rules")
    }

    /**
     * Re-check every incoming message against the current rules and settings. Messages the user
     * marked as spam stay spam; messages the user marked as not spam go back to the inbox.
     */
    suspend fun reclassifyAll(database: AppDatabase) {
        // The cancelled flag is checked before the scan and again before the write. A cancel that
        // arrives mid-scan discards the whole computed batch.
        if (cancelled) return
        val settings = database.settingsDao().getSettings()
        // With no settings row at all, spam detection counts as enabled.
        val spamEnabled = settings?.spamDetectionEnabled ?: true
        val hardPrefixes = PhoneNormalizer.normalizeAll(PhoneNormalizer.parsePhoneList(settings?.spamSenderPrefixes))
        val hardNames = PhoneNormalizer.parseKeywordList(settings?.hardSenderNames)
        val compiledRules = SpamFilter.compile(
            blockRules = database.blockRuleDao().getEnabled(),
            spamPatterns = database.spamPatternDao().getAll(),
            allowRules = database.allowRuleDao().getEnabled()
        )
        val contacts = ContactLookup.loadContacts(AppContext.get())
        val feedbackDao = database.spamFeedbackDao()
        val notSpam = feedbackDao.getNotSpamMessageIds().toHashSet()
        val userSpam = feedbackDao.getUserSpamMessageIds().toHashSet()

        val messageDao = database.messageDao()
        val updated = messageDao.getAllMessages().mapNotNull { msg ->
            if (msg.status == "SENT" || msg.status == "DELIVERED" || msg.status == "QUEUED"
                || msg.status == "DRAFT" || msg.status == "FAILED") return@mapNotNull null
            // User spam feedback is checked before not-spam feedback, so an id found in both sets
            // ends up as SPAM.
            if (msg.id in userSpam) {
                return@mapNotNull if (msg.status == "SPAM" && msg.isSpam) null
                else msg.copy(status = "SPAM", isSpam = true, spamScore = 1.0)
            }
            if (msg.id in notSpam) {
                return@mapNotNull if (msg.status == "RECEIVED" && !msg.isSpam) null
                else msg.copy(status = "RECEIVED", isSpam = false, spamScore = 0.0, spamReason = null)
            }
            // This key is matched against the contact map. For example, "+1 (555) 123-4567"
            // becomes "15551234567" and then "5551234567". Numbers shorter than 10 digits are kept
            // whole.
            val last10 = SpamFilter.normalizeDigits(msg.address).replace(Regex("\\D"), "").let {
                if (it.length >= 10) it.takeLast(10) else it
            }
            val inContacts = msg.contactName != null || contacts.containsKey(last10)
            val result = SpamFilter.evaluate(msg.address, msg.body, inContacts, compiledRules, hardPrefixes, hardNames)
            // A block result wins over a spam result. A spam result with detection disabled leaves
            // the message in RECEIVED.
            val newStatus = when {
                result.isBlocked -> "BLOCKED"
                result.isSpam && spamEnabled -> "SPAM"
                else -> "RECEIVED"
            }
            val hardPrefix = SpamFilter.findHardSpamPrefix(msg.address, hardPrefixes)
            val shortLen = SpamFilter.getNumberLength(msg.address)
            val reason = when {
                result.isBlocked -> SpamReasons.blockedByRuleReason()
                !result.isSpam -> null
                // Without a reason for the matched prefix, fall back to the other spam reasons.
                else -> hardPrefix?.let { SpamReasons.hardPrefixReason(it) } ?: when {
                    shortLen != null -> SpamReasons.shortNumberReason(shortLen)
                    SpamFilter.isCitizenGreeting(msg.body) -> try {
                        // The string lookup is wrapped in a try block, and the literal English
                        // text is used whenever getString throws.
                        AppContext.get().getString(R.string.spam_reason_government_broadcast)
                    } catch (_: Exception) {
                        "Government bulk broadcast"
                    }
                    SpamFilter.findHardSpamName(msg.address, hardNames) != null -> SpamReasons.spamSenderReason()
                    else -> null
                }
            }
            val isSpam = newStatus == "SPAM"
            // The score takes part in the check, so a spam message whose score is anything other
            // than 1.0 is rewritten to 1.0. A non-spam message with a score of 1.0 is rewritten to
            // 0.0.
            if (msg.status == newStatus && msg.isSpam == isSpam && msg.spamReason == reason
                && (msg.spamScore == 1.0) == isSpam) return@mapNotNull null
            msg.copy(status = newStatus, isSpam = isSpam, spamScore = if (isSpam) 1.0 else 0.0, spamReason = reason)
        }
        if (cancelled) return
        if (updated.isEmpty()) return
        messageDao.updateAll(updated)
        Log.i(TAG, "Full reclassification moved ${updated.size} messages to current rules")
    }

    /**
     * Moves received messages that match the enabled block rules to the blocked folder. Hard
     * sender prefixes and names are left out of this check.
     */
    suspend fun reclassifyBlocked(database: AppDatabase) {
        if (cancelled) return
        val blockRules = database.blockRuleDao().getEnabled()
        // With no enabled block rules nothing can be blocked, so the pass returns before loading
        // contacts or feedback.
        if (blockRules.isEmpty()) return
        val compiledRules = SpamFilter.compile(
            blockRules = blockRules,
            spamPatterns = database.spamPatternDao().getAll(),
            allowRules = database.allowRuleDao().getEnabled()
        )

        val contacts = ContactLookup.loadContacts(AppContext.get())
        val notSpam = database.spamFeedbackDao().getNotSpamMessageIds().toHashSet()

        val messageDao = database.messageDao()
        val updated = messageDao.getAllMessages().mapNotNull { msg ->
            if (msg.status != "RECEIVED" || msg.id in notSpam) return@mapNotNull null
            // A null address becomes an empty key here. Unlike the other passes, the address
            // digits are not passed through normalizeDigits first.
            val address = msg.address ?: ""
            val last10 = address
                .replace(Regex("\\D"), "")
                .let { if (it.length >= 10) it.takeLast(10) else it }
            val inContacts = msg.contactName != null || contacts.containsKey(last10)
            val result = SpamFilter.evaluate(
                msg.address,
                msg.body,
                inContacts,
                compiledRules,
                SpamFilter.EMPTY_LIST,
                SpamFilter.DEFAULT_LIST
            )
            if (!result.isBlocked) return@mapNotNull null
            // Blocked messages are kept apart from spam: isSpam is false and the score is 0.0,
            // with the rule reason recorded.
            msg.copy(
                status = "BLOCKED",
                isSpam = false,
                spamScore = 0.0,
                spamReason = SpamReasons.blockedByRuleReason()
            )
        }
        if (cancelled) return
        if (updated.isEmpty()) return

        messageDao.updateAll(updated)
        Log.i(TAG, "Reclassified ${updated.size} existing messages as blocked")
    }

    /**
     * Moves received messages from senders matching a hard spam prefix to the spam folder, unless
     * the user marked them as not spam.
     */
    suspend fun reclassifySpam(database: AppDatabase, senders: List<String>) {
        if (cancelled) return
        // Only an explicit false in the settings stops this pass. A missing settings row lets it
        // run.
        if (database.settingsDao().getSettings()?.spamDetectionEnabled == false) return
        val messageDao = database.messageDao()
        val messages = messageDao.getAllMessages()
        val notSpam = database.spamFeedbackDao().getNotSpamMessageIds().toHashSet()
        val updated = messages.mapNotNull { msg ->
            val matchedPrefix = SpamFilter.findHardSpamPrefix(msg.address, senders)
                ?: return@mapNotNull null
            if (msg.status != "RECEIVED" || msg.isSpam || msg.id in notSpam) return@mapNotNull null
            msg.copy(
                status = "SPAM",
                isSpam = true,
                spamScore = 1.0,
                spamReason = SpamReasons.hardPrefixReason(matchedPrefix)
            )
        }
        if (cancelled) return
        if (updated.isEmpty()) return

        messageDao.updateAll(updated)
        Log.i(TAG, "Reclassified ${updated.size} existing messages as spam")
    }

    /**
     * Blocks the received messages of unknown, non-bank senders that have sent a message with an
     * opt-out marker.
     */
    suspend fun sweepOptOutSenders(database: AppDatabase) {
        if (cancelled) return
        val messageDao = database.messageDao()
        val all = messageDao.getAllMessages()
        if (all.isEmpty()) return
        val contacts = ContactLookup.loadContacts(AppContext.get())
        val notSpam = database.spamFeedbackDao().getNotSpamMessageIds().toHashSet()
        // Senders in contacts, bank senders, outgoing messages and not-spam messages are removed
        // before the marker search, so none of them can mark an address as a bulk sender.
        val candidates = all.filter { msg ->
            if (msg.status == "SENT" || msg.status == "DELIVERED" || msg.status == "QUEUED"
                || msg.status == "DRAFT" || msg.status == "FAILED") return@filter false
            if (msg.id in notSpam) return@filter false
            val last10 = SpamFilter.normalizeDigits(msg.address).replace(Regex("\\D"), "").let {
                if (it.length >= 10) it.takeLast(10) else it
            }
            val inContacts = msg.contactName != null || contacts.containsKey(last10)
            if (inContacts) return@filter false
            if (SpamFilter.isBankSender(msg.address, msg.body)) return@filter false
            true
        }
        // The search returns sender addresses. Matching below is by exact address string, so the
        // same number written in two formats counts as two senders.
        val optOutSenders = SpamFilter.findOptOutSenders(candidates.map { it.address to it.body })
        if (optOutSenders.isEmpty()) return
        // Every RECEIVED message from a flagged address is blocked, including messages that carry
        // no opt-out marker themselves. This pass does not check whether spam detection is
        // enabled.
        val updated = all.mapNotNull { msg ->
            if (msg.address !in optOutSenders || msg.id in notSpam || msg.status != "RECEIVED")
                return@mapNotNull null
            msg.copy(
                status = "BLOCKED", isSpam = false, spamScore = 0.0,
                spamReason = try { AppContext.get().getString(R.string.spam_reason_opt_out_sender) }
                    catch (_: Exception) { "Sender sends bulk ads (opt-out marker)" }
            )
        }
        if (cancelled) return
        if (updated.isNotEmpty()) {
            messageDao.updateAll(updated)
            Log.i(TAG, "Opt-out sender sweep: blocked ${updated.size} messages from ${optOutSenders.size} bulk senders")
        }
    }

    /**
     * Moves OTP messages from short numbers out of the spam and blocked folders back to the inbox,
     * unless the user marked them as spam or the sender matches a hard spam prefix.
     */
    suspend fun restoreOtpMessages(database: AppDatabase) {
        if (cancelled) return
        val messageDao = database.messageDao()
        val userSpam = database.spamFeedbackDao().getUserSpamMessageIds().toHashSet()
        val senders = PhoneNormalizer.normalizeAll(
            PhoneNormalizer.parsePhoneList(database.settingsDao().getSettings()?.spamSenderPrefixes)
        )
        val updated = messageDao.getAllMessages().mapNotNull { msg ->
            if (msg.status != "SPAM" && msg.status != "BLOCKED") return@mapNotNull null
            if (msg.id in userSpam) return@mapNotNull null
            if (SpamFilter.findHardSpamPrefix(msg.address, senders) != null) return@mapNotNull null
            // getNumberLength returns null for addresses that are not short numbers, so only
            // short-number senders pass this check.
            if (SpamFilter.getNumberLength(msg.address) == null) return@mapNotNull null
            if (!SmsCodeDetector.isOtpMessage(msg.body)) return@mapNotNull null
            // Restored messages are marked unread so that they show up as new in the inbox.
            msg.copy(status = "RECEIVED", read = false, isSpam = false, spamScore = 0.0, spamReason = null)
        }
        if (cancelled) return
        if (updated.isEmpty()) return
        messageDao.updateAll(updated)
        Log.i(TAG, "Restored ${updated.size} OTP messages from spam to inbox")
    }

    /**
     * Moves received messages from short numbers to the spam folder, except OTP and bank messages
     * and messages the user marked as not spam.
     */
    suspend fun reclassifyShortNumbers(database: AppDatabase) {
        if (cancelled) return
        val settings = database.settingsDao().getSettings()
        if (settings?.spamDetectionEnabled == false) return
        val messageDao = database.messageDao()
        val messages = messageDao.getAllMessages()
        val notSpam = database.spamFeedbackDao().getNotSpamMessageIds().toHashSet()
        val updated = messages.mapNotNull { msg ->
            val len = SpamFilter.getNumberLength(msg.address) ?: return@mapNotNull null
            if (msg.status != "RECEIVED" || msg.isSpam || msg.id in notSpam) return@mapNotNull null
            // OTP messages and bank messages are exempt, so one-time codes from short numbers stay
            // in the inbox.
            if (SmsCodeDetector.isOtpMessage(msg.body)) return@mapNotNull null
            if (SpamFilter.isBankSender(msg.address, msg.body)) return@mapNotNull null
            msg.copy(
                status = "SPAM",
                isSpam = true,
                spamScore = 1.0,
                spamReason = SpamReasons.shortNumberReason(len)
            )
        }
        if (cancelled) return
        if (updated.isEmpty()) return
        messageDao.updateAll(updated)
        Log.i(TAG, "Reclassified ${updated.size} existing short-number messages as spam")
    }

    /**
     * When an unknown, non-bank sender already has a message in the spam folder, its other
     * received messages are moved to spam as well.
     */
    suspend fun propagateSpamSenders(database: AppDatabase) {
        if (cancelled) return
        val settings = database.settingsDao().getSettings()
        if (settings?.spamDetectionEnabled == false) return
        val messageDao = database.messageDao()
        val all = messageDao.getAllMessages()
        if (all.isEmpty()) return
        val contacts = ContactLookup.loadContacts(AppContext.get())
        val notSpam = database.spamFeedbackDao().getNotSpamMessageIds().toHashSet()
        // A sender is seeded into the set only when it has a message that is both SPAM and flagged
        // isSpam, is not a contact, is not a bank sender and has no not-spam feedback on that
        // message.
        val spamSenders = all.filter { msg ->
            if (msg.status == "SENT" || msg.status == "DELIVERED" || msg.status == "QUEUED"
                || msg.status == "DRAFT" || msg.status == "FAILED") return@filter false
            if (msg.id in notSpam) return@filter false
            val last10 = SpamFilter.normalizeDigits(msg.address).replace(Regex("\\D"), "").let {
                if (it.length >= 10) it.takeLast(10) else it
            }
            val inContacts = msg.contactName != null || contacts.containsKey(last10)
            if (inContacts) return@filter false
            if (SpamFilter.isBankSender(msg.address, msg.body)) return@filter false
            msg.status == "SPAM" && msg.isSpam
        }.map { it.address }.toHashSet()
        if (spamSenders.isEmpty()) return
        // For example, if one message from "12345" is already SPAM, every other RECEIVED message
        // from "12345" is moved to spam, except the ones the user marked not spam.
        val updated = all.mapNotNull { msg ->
            if (msg.address !in spamSenders || msg.id in notSpam || msg.status != "RECEIVED")
                return@mapNotNull null
            msg.copy(
                status = "SPAM",
                isSpam = true,
                spamScore = 1.0,
                spamReason = SpamReasons.spamSenderReason()
            )
        }
        if (cancelled) return
        if (updated.isNotEmpty()) {
            messageDao.updateAll(updated)
            Log.i(TAG, "Spam-sender propagation: spammed ${updated.size} messages from ${spamSenders.size} senders")
        }
    }

    /**
     * Repairs the status of messages imported from the system store ("sys_" ids) using the type
     * column of the system SMS provider, read page by page.
     */
    suspend fun repairDirection(database: AppDatabase) {
        // The cancelled flag is not checked here, so this pass reads the provider and writes
        // whatever it finds.
        val context = AppContext.get()
        val messageDao = database.messageDao()
        val allMessages = messageDao.getAllMessages()
        if (allMessages.isEmpty()) return
        val sysMessages = allMessages.filter { it.id.startsWith("sys_") }
        if (sysMessages.isEmpty()) return
        val typeById = HashMap<String, Int>()
        var offset = 0
        while (true) {
            var rows = 0
            try {
                // Paging is done through the sort-order argument. For 12,000 provider rows the
                // pages return 5,000, 5,000 and 2,000 rows, and the short last page ends the loop.
                context.contentResolver.query(
                    Telephony.Sms.CONTENT_URI,
                    arrayOf("_id", "type"), null, null,
                    "_id ASC LIMIT $PAGE_SIZE OFFSET $offset"
                )?.use { cursor ->
                    val idIndex = cursor.getColumnIndexOrThrow("_id")
                    val typeIndex = cursor.getColumnIndexOrThrow("type")
                    while (cursor.moveToNext()) {
                        rows++
                        typeById[cursor.getLong(idIndex).toString()] = cursor.getInt(typeIndex)
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "Outgoing-status repair skipped: ${e.message}")
                // A failed query, for example one denied for lack of permission, ends the pass
                // before any message is changed.
                return
            }
            // A null cursor leaves rows at 0 and also ends the loop. An exact multiple of the page
            // size costs one extra query that returns no rows.
            if (rows < PAGE_SIZE) break
            offset += PAGE_SIZE
        }
        // With no rows read there is nothing to match against, so the pass stops here.
        if (typeById.isEmpty()) return
        val updated = sysMessages.mapNotNull { msg ->
            if (msg.status == "DELIVERED" || msg.status == "FAILED") return@mapNotNull null
            // The provider's _id is matched against the message id without its prefix, so
            // "sys_123" looks up "123". Inbox rows and ids the provider does not know map to null
            // and are skipped.
            val target = when (typeById[msg.id.removePrefix("sys_")]) {
                Telephony.Sms.MESSAGE_TYPE_SENT,
                Telephony.Sms.MESSAGE_TYPE_OUTBOX,
                Telephony.Sms.MESSAGE_TYPE_QUEUED -> "SENT"
                Telephony.Sms.MESSAGE_TYPE_DRAFT -> "DRAFT"
                Telephony.Sms.MESSAGE_TYPE_FAILED -> "FAILED"
                else -> null
            } ?: return@mapNotNull null
            // The message is skipped when it already has the target status and is read and
            // non-spam with a score of 0.0. Otherwise the status is corrected and marked read, and
            // the spam fields are cleared.
            if (msg.status == target && msg.read && !msg.isSpam && msg.spamScore == 0.0)
                return@mapNotNull null
            msg.copy(status = target, read = true, isSpam = false, spamScore = 0.0, spamReason = null)
        }
        if (updated.isNotEmpty()) {
            messageDao.updateAll(updated)
            Log.i(TAG, "Direction repair: fixed ${updated.size} mislabeled outgoing messages")
        }
    }

    /** Messages with the same thread, body and 5-second time bucket count as copies of one message. */
    private fun messageKey(entity: MessageEntity): String {
        // Integer division puts timestamps into fixed 5-second buckets. For example, 10_000 and
        // 14_999 ms share bucket 2. A null body is keyed as an empty string.
        val bucket = entity.timestamp / RECEIVER_DEDUP_WINDOW_MS
        return "${entity.threadId}|${entity.body.orEmpty()}|$bucket"
    }

    private const val RECEIVER_DEDUP_WINDOW_MS = 5_000L
    /**
     * Rows fetched per provider query in repairDirection. A page shorter than this ends the paging
     * loop.
     */
    private const val PAGE_SIZE = 5_000
    private const val TAG = "NOAD"
}
