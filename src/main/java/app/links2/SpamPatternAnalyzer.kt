/*
 * Builds ranked spam-pattern suggestions from a batch of messages. Each message body, or its MMS
 * subject, is lowercased and mined for multi-word phrases and regex matches. Sender addresses are
 * then reduced to digits to propose suffix and prefix patterns. All candidates share one map keyed
 * by pattern text, so repeated hits raise confidence and append message ids, and anything already
 * stored in the spam pattern table is skipped. The map is finally sorted by confidence and cut to
 * the requested limit.
 */
package app.links2

import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.domain.model.Message
import app.result.Result
import java.util.Locale
import javax.inject.Inject

/**
 * Advanced pattern detection system that analyzes message content to suggest new spam patterns
 */
class SpamPatternAnalyzer @Inject constructor(
    val database: AppDatabase
) {
    
    // Common spam keywords and phrases
    private val commonSpamPhrases = setOf(
        "free", "win", "winner", "prize", "cash", "money", "urgent", "congratulations",
        "claim", "offer", "discount", "sale", "buy now", "limited time", "act now",
        "guaranteed", "risk free", "no obligation", "call now", "click here",
        "subscribe", "unsubscribe", "opt out", "remove", "stop", "help", "loan",
        "credit", "debt", "mortgage", "refinance", "consolidate", "viagra",
        "cialis", "pharmacy", "prescription", "weight loss", "diet", "make money",
        "work from home", "earn", "income", "investment", "crypto", "bitcoin",
        "forex", "trading", "binary", "signals", "dating", "singles", "meet",
        "hookup", "adult", "xxx", "porn", "casino", "lottery", "gambling",
        "bet", "poker", "slots", "insurance", "warranty", "extended", "protection",
        "coverage", "verify", "account", "update", "payment", "security",
        "alert", "delivery", "package", "shipment", "tracking", "customs",
        "tax", "refund", "government", "irs", "social security", "inheritance",
        "beneficiary", "lawyer", "attorney", "court", "you have been selected",
        "dear customer", "valued customer", "dear friend", "dear sir", "dear madam",
        "attention", "important notice", "final notice", "last chance", "expires today"
    )
    
    // Common regex patterns for spam detection
    private val commonSpamPatterns = listOf(
        "\\b\\d{1,3}[.,]?\\d{3}[.,]?\\d{3}\\b", // Phone numbers
        "\\$\\d+", // Dollar amounts
        "\\b\\d{10,}\\b", // Long numbers (could be tracking numbers)
        "(?i)http[s]?://[^\\s]+", // URLs
        "(?i)www\\.[^\\s]+", // Websites
        "\\b\\d{5,6}\\b", // Zip codes or short codes
        "(?i)text\\s+(stop|yes|no|help)", // Text keyword instructions
        "(?i)reply\\s+(stop|yes|no|help)" // Reply instructions
    )
    
    /**
     * Analyze messages and suggest potential spam patterns
     */
    suspend fun suggestPatterns(
        messages: List<Message>,
        limit: Int
    ): Result<List<SuggestedPattern>> {
        
        // Empty input returns an empty success before the database is queried.
        if (messages.isEmpty()) {
            return Result.Success(emptyList())
        }
        
        // The first section to create a key fixes its source and starting confidence. Later phrase
        // or regex hits on that key still add to it, while both sender sections only insert keys
        // that are not yet present.
        val suggestions = mutableMapOf<String, SuggestedPattern>()
        
        // Get existing patterns to avoid duplicates
        val existingPatterns = database.spamPatternDao().getAll()
        .map { it.pattern.lowercase(Locale.ROOT) }
        .toSet()
        
        for (message in messages) {
            // A missing body falls back to the MMS subject, then to an empty string, which the
            // blank check below skips.
            val body = message.body ?: message.mmsSubject ?: ""
            val lowerBody = body.lowercase(Locale.ROOT)
            
            // Skip blank messages
            if (lowerBody.isBlank()) continue
            
            // Analyze phrases extracted from the message body
            for (phrase in extractPhrases(lowerBody).distinct()) {
                val normalized = phrase.trim().lowercase(Locale.ROOT)
                // A phrase needs 4 to 50 characters, must not already be stored, and needs at
                // least one word outside the common-word list. For example, "you will" is
                // rejected, while "claim your prize" is kept because "claim" is not common.
                if (normalized.length >= 4 && normalized.length <= 50 &&
                    normalized !in existingPatterns && !normalized.split(Regex("\\s+")).all { isCommonWord(it) }) {
                    val suggestion = suggestions.getOrPut(normalized) {
                        SuggestedPattern(
                            pattern = normalized,
                            source = PatternSource.MESSAGE_ANALYSIS,
                            confidence = 0.5,
                            matchedMessages = mutableListOf()
                        )
                    }
                    // Phrases are de-duplicated per message, so each message adds 0.1 once. The
                    // first hit gives 0.6, three messages give 0.8, and five reach the 1.0 cap.
                    suggestion.confidence = minOf(suggestion.confidence + 0.1, 1.0)
                    suggestion.matchedMessages.add(message.id)
                }
            }
            
            // Analyze for common spam regex patterns
            for (regexPattern in commonSpamPatterns) {
                // The regexes run against the lowercased body, so a match such as "$100" (4
                // characters) is kept, while "$50" is dropped by the length check below.
                val matches = Regex(regexPattern).findAll(lowerBody)
                for (match in matches) {
                    val value = match.value.lowercase(Locale.ROOT)

                    // Skip if already exists, too short or too long
                    if (value.length < 4 || value.length > 50 || value in existingPatterns) continue

                    val suggestion = suggestions.getOrPut(value) {
                        SuggestedPattern(
                            pattern = value,
                            source = PatternSource.REGEX_MATCH,
                            confidence = 0.7,
                            matchedMessages = mutableListOf()
                        )
                    }
                    // Regex values are not de-duplicated within a message. A value found twice in
                    // one message adds 0.15 twice (0.7 to 0.85 to 1.0) and records that message id
                    // twice.
                    suggestion.confidence = minOf(suggestion.confidence + 0.15, 1.0)
                    suggestion.matchedMessages.add(message.id)
                }
            }
        }

        // Add common spam sender patterns based on address analysis
        val suspiciousSenders = mutableMapOf<String, Int>()
        for (message in messages) {
            // Addresses with fewer than 5 digits after stripping are ignored. The count is per
            // message, so one sender seen in two messages reaches the threshold below.
            val digits = digitsOnly(message.address)
            // Common spam sender formats
            if (digits.length >= 5) { // Shortcode or long number
                val senderKey = digits
                suspiciousSenders[senderKey] = suspiciousSenders.getOrDefault(senderKey, 0) + 1
            }
        }
        
        // Add sender patterns for frequently occurring suspicious addresses
        for ((senderKey, count) in suspiciousSenders) {
            if (count >= 2) { // Appeared at least twice
                // Uses the last six digits, so "15551234567" gives ".*234567$"; senders sharing
                // those digits map to one key, and the first one processed wins.
                val senderPattern = ".*" + senderKey.takeLast(6) + "$" // Use last 6 digits
                if (senderPattern !in existingPatterns && !suggestions.containsKey(senderPattern)) {
                    // For example, count 2 gives 0.7, count 3 gives 0.8, and a count of 4 or more
                    // is capped at 0.9.
                    val confidence = minOf(0.5 + (count * 0.1), 0.9)
                        // Matched messages are those whose digits contain the six-digit suffix
                        // anywhere, not only at the end.
                        suggestions[senderPattern] = SuggestedPattern(
                            pattern = senderPattern,
                            source = PatternSource.SENDER_PATTERN,
                            confidence = confidence,
                            matchedMessages = messages.filter { digitsOnly(it.address).contains(senderKey.takeLast(6)) }.map { it.id }.toMutableList()
                        )
                }
            }
        }
        
        // Add common spam sender patterns
        val commonSpamSenders = listOf("900", "800", "888", "877", "866", "855", "844", "833", "901", "902", "903", "904", "905")
        // Independently of counts, any address of 7 or more digits that begins with a listed
        // prefix yields one pattern per prefix.
        for (message in messages) {
            val senderDigits = digitsOnly(message.address)
            
            for (spamPrefix in commonSpamSenders) {
                // The prefix must sit at the start of an address of at least 7 digits.
                if (senderDigits.startsWith(spamPrefix) && senderDigits.length >= 7) {
                    // For example, "8005551234" yields "^800.*". Later messages with the same
                    // prefix are stopped by the containsKey check, but the match list already
                    // covers every message starting with the prefix, including ones shorter than 7
                    // digits.
                    val senderPattern = "^$spamPrefix.*"
                    if (senderPattern !in existingPatterns && !suggestions.containsKey(senderPattern)) {
                        suggestions[senderPattern] = SuggestedPattern(
                            pattern = senderPattern,
                            source = PatternSource.SENDER_PATTERN,
                            confidence = 0.8,
                            matchedMessages = messages.filter { digitsOnly(it.address).startsWith(spamPrefix) }.map { it.id }.toMutableList()
                        )
                    }
                }
            }
        }
        
        // mutableMapOf keeps insertion order and sortedByDescending is stable, so suggestions with
        // equal confidence stay in the order they were first created. take throws on a negative
        // limit.
        return Result.Success(
            suggestions.values
                .filter { it.confidence >= 0.3 } // Only return suggestions above the minimum confidence
                .sortedByDescending { it.confidence }
                .take(limit)
        )
    }
    
    /**
     * Split text into sentences and collect word sequences of 2 to 5 words plus whole sentences
     */
    private fun extractPhrases(text: String): List<String> {
        val phrases = mutableListOf<String>()
        // Sentences are split on . ! ? ; and :, so each window stays within one sentence.
        for (sentence in text.split(Regex("[.!?;:]"))) {
            // Words under 3 characters are dropped before windowing, so a phrase can join words
            // that were not adjacent. For example, "win a free prize" gives the words [win, free,
            // prize] and the phrase "win free".
            val words = sentence.trim().split(Regex("\\s+")).filter { it.length >= 3 }
            for (start in words.indices) {
                // Windows of 2 to 5 words are tried from each start; phrases outside 6 to 50
                // characters are discarded.
                for (length in 2 until 6) {
                    if (start + length <= words.size) {
                        val phrase = words.subList(start, start + length).joinToString(" ")
                        if (phrase.length >= 6 && phrase.length <= 50) {
                            phrases.add(phrase)
                        }
                    }
                }
            }
            val trimmed = sentence.trim()
            // Whole sentences of 10 to 80 characters are added, but the caller's 50-character cap
            // rejects those longer than 50.
            if (trimmed.length >= 10 && trimmed.length <= 80) {
                phrases.add(trimmed)
            }
        }
        return phrases
    }
    
    private fun isCommonWord(word: String): Boolean {
        // The set is rebuilt on every call, and suggestPatterns calls this once per word of every
        // candidate phrase.
        val commonWords = setOf(
            "the", "and", "you", "for", "are", "but", "not", "with", "your",
            "this", "that", "have", "has", "had", "will", "would", "could", "should", "from",
            "they", "them", "their", "there", "here", "when", "where", "what", "who", "how", "why",
            "can", "get", "got", "go", "went", "come", "came", "see", "saw", "know", "knew",
            "think", "thought", "want", "wanted", "need", "needed", "like", "liked", "love",
            "loved", "use", "used", "find", "found", "give", "gave", "take", "took", "make", "made",
            "tell", "told", "ask", "asked", "call", "called", "text", "texted", "send", "sent",
            "read", "write", "wrote"
        )
        return word.lowercase(Locale.ROOT) in commonWords
    }
    
    /**
     * Strips every non-digit character, so "+1 (555) 123-4567" becomes "15551234567".
     */
    private fun digitsOnly(s: String): String = s.replace(Regex("\\D"), "")
}
