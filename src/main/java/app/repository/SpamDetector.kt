/*
 * Scores messages for spam with fixed heuristics: a keyword score on the body plus a score for the
 * sender number, computed on the default dispatcher. Because the first part is capped at 0.4 and
 * the second at 0.2, a message scores at most 0.6. Batch classification runs the single-message
 * path for each message in order. The pattern DAO is exposed for GetEnabledPatternsAction, and
 * classifyPending does no work.
 */
package app.repository

import app.data.MessageStorage
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.dao.SpamFeedbackDao
import com.evdezo.smsmanager.data.db.dao.SpamPatternDao
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpamDetector(
    internal val database: AppDatabase
) : MessageStorage {

    internal val spamPatternDao: SpamPatternDao = database.spamPatternDao()
    private val spamFeedbackDao: SpamFeedbackDao = database.spamFeedbackDao()

    /**
     * Single-word entries must equal a whole whitespace-split token exactly, so case and attached
     * punctuation prevent a match. Entries with spaces match only as substrings of the text.
     */
    private val spamKeywords: Set<String> = setOf(
        "free", "win", "winner", "prize", "cash", "money", "urgent",
        "congratulations", "claim", "offer", "discount", "sale",
        "buy now", "limited time", "act now", "guaranteed", "risk free",
        "no obligation", "call now", "click here", "subscribe",
        "unsubscribe", "opt out", "remove", "stop", "help",
        "loan", "credit", "debt", "mortgage", "refinance", "consolidate",
        "viagra", "cialis", "pharmacy", "prescription", "weight loss",
        "diet", "make money", "work from home", "earn", "income",
        "investment", "crypto", "bitcoin", "forex", "trading",
        "binary", "signals", "dating", "singles", "meet", "hookup",
        "adult", "xxx", "porn", "casino", "lottery", "gambling",
        "bet", "poker", "slots", "insurance", "warranty", "extended",
        "protection", "coverage"
    )

    private val premiumNumberPrefixes: Set<String> = setOf(
        "900", "901", "902", "903", "904", "905", "906", "907", "908", "909",
        "800", "888", "877", "866", "855", "844", "833"
    )

    // Keyword score: 0.05 per hit plus a bonus for several hits, capped at 0.4
    internal fun spamScore(text: String): Double {
        val words = text.split(Regex("\\s+")).filter { it.length > 2 }
        var score = 0.0

        words.forEach { word ->
            if (word in spamKeywords) score += 0.05
        }
        // Multi-word keywords are found by substring search, so each one counts at most once
        // however often it appears.
        val phraseHits = spamKeywords.count { ' ' in it && text.contains(it) }
        score += 0.05 * phraseHits

        // Example: "claim your free prize now" has three single-word hits (0.15) and no phrase
        // hits. Reaching three hits adds 0.15, which gives 0.30.
        val spamWordCount = words.count { it in spamKeywords } + phraseHits
        if (spamWordCount >= 3) score += 0.15
        else if (spamWordCount >= 2) score += 0.08

        return score.coerceAtMost(0.4)
    }

    // Sender score: known prefixes first, then five- or six-digit short numbers
    internal fun scorePhoneNumber(phone: String): Double {
        // Signs, spaces and dashes are removed first, so "+1 900-555" is read as 1900555. That
        // matches no prefix because it starts with 1, and its length of 7 also scores 0.0.
        val digits = phone.replace(Regex("\\D"), "")
        // A prefix counts only at the start of the digits.
        for (prefix in premiumNumberPrefixes) {
            if (digits.startsWith(prefix)) return 0.2
        }
        // Example: "12345" scores 0.15, unless it starts with one of the prefixes above.
        if (digits.length in 5..6 && digits.all { it.isDigit() }) return 0.15
        return 0.0
    }

    /**
     * A null body is scored as empty text.
     */
    override suspend fun classifyMessage(message: Message): Double = withContext(Dispatchers.Default) {
        spamScore(message.body.orEmpty()) + scorePhoneNumber(message.address)
    }

    /**
     * Messages are scored one at a time in input order, so each result lines up by index with its
     * message.
     */
    override suspend fun classifyMessages(messages: List<Message>): List<Double> = withContext(Dispatchers.Default) {
        messages.map { classifyMessage(it) }
    }

    suspend fun getEnabledPatterns() = GetEnabledPatternsAction(this)()

    override suspend fun classifyPending(): Unit = withContext(Dispatchers.Default) {
    }
}
