package app.repository

import app.contract.DatabaseGateway
import app.domain.ConversationRepository
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import app.links.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sms.filter.SpamFilter
import app.filter.ContactLookup
import app.filter.PhoneNormalizer

class MessageReclassifier(val database: AppDatabase) : DatabaseGateway, ConversationRepository {
    override val blockRuleDao = database.blockRuleDao()

    /**
     * Re-evaluate every stored message against the *current* block rules, spam
     * patterns, and allow rules, and set its status to BLOCKED or RECEIVED to match.
     *
     * SENT, DELIVERED and SPAM messages are never touched. Messages whose status
     * changes, or that are still flagged as spam, get their spam flag, score and
     * reason cleared.
     * A failure is passed on to the caller.
     */
    suspend fun reclassify() {
        // The rules are compiled once before the loop, so every message is judged against the
        // same snapshot of block, spam and allow rules.
        val rules = SpamFilter.compile(
            blockRules = database.blockRuleDao().getEnabled(),
            spamPatterns = database.spamPatternDao().getAll(),
            allowRules = database.allowRuleDao().getEnabled()
        )
        val contactNumbers = ContactLookup.loadContacts(AppContext.get())
        val settings = database.settingsDao().getSettings()
        val spamSenderPrefixes = PhoneNormalizer.normalizeAll(
            PhoneNormalizer.parsePhoneList(settings?.spamSenderPrefixes)
        )
        val hardSenderNames = PhoneNormalizer.parseKeywordList(settings?.hardSenderNames)

        val messages = database.messageDao().getAllMessages()
        if (messages.isEmpty()) return

        val updated = ArrayList<MessageEntity>(messages.size)
        for (entity in messages) {
            // Outgoing messages and messages already marked SPAM keep their status; only the
            // remaining statuses are re-evaluated.
            if (entity.status == "SENT" || entity.status == "DELIVERED" || entity.status == "SPAM") continue

            // Non-digits are stripped and only the last 10 digits are kept, so "+1 (555)
            // 123-4567" becomes "15551234567" and then the key "5551234567". Shorter numbers
            // are used whole, and a null address gives an empty key.
            val normalized = entity.address.orEmpty().replace(Regex("\\D"), "")
            val key = if (normalized.length >= 10) normalized.takeLast(10) else normalized
            val isKnown = entity.contactName != null || contactNumbers.containsKey(key)

            val result = SpamFilter.evaluate(entity.address, entity.body, isKnown, rules, spamSenderPrefixes, hardSenderNames)
            val desiredStatus = if (result.isBlocked) "BLOCKED" else "RECEIVED"

            // A message is rewritten only when its status changes or its spam flag is still
            // set, so unchanged rows cause no database write.
            if (desiredStatus != entity.status || entity.isSpam) {
                updated += entity.copy(
                    status = desiredStatus,
                    isSpam = false,
                    spamScore = 0.0,
                    spamReason = null
                )
            }
        }

        if (updated.isEmpty()) return
        database.messageDao().updateAll(updated)
    }

    /**
     * Each variant ignores its argument and runs the full pass on the IO dispatcher over every
     * stored message.
     */
    suspend fun reclassifyBySender(sender: String) = withContext(Dispatchers.IO) {
        reclassify()
    }

    suspend fun reclassifyAll() = withContext(Dispatchers.IO) {
        reclassify()
    }

    suspend fun reclassifyPending() = withContext(Dispatchers.IO) {
        reclassify()
    }

    suspend fun reclassifyByAddress(address: String) = withContext(Dispatchers.IO) {
        reclassify()
    }
}
