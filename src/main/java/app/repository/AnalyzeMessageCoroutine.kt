/*
 * Decides whether a message is spam and how confident that decision is, returning a SpamAnalysis
 * wrapped in Result. Early exits run in a fixed order: detection switched off, known contact, bank
 * sender, hard prefix, hard sender name, then short number unless the body is an OTP. Otherwise,
 * scores from stored patterns, keywords, sender shape, length and links are summed and capped at
 * 1.0. The message counts as spam at 0.7 or more, and any exception becomes a DatabaseError.
 */
package app.repository

import app.domain.SpamAnalysis
import app.filter.ContactLookup
import app.filter.PhoneNormalizer
import app.filter.SpamReasons
import app.links.AppContext
import app.links2.LinkAnalyzer
import app.otp.SmsCodeDetector
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.domain.model.Message
import com.evdezo.smsmanager.domain.model.SpamPattern
import sms.filter.SpamFilter

internal suspend fun analyzeMessageCoroutine(analyzer: SpamDetector, message: Message): Result<SpamAnalysis> {
    try {
        val settings = analyzer.database.settingsDao().getSettings()
        // Only an explicit false turns detection off; a missing settings row leaves detection on.
        if (settings?.spamDetectionEnabled == false) {
            return Result.Success(SpamAnalysis(isSpam = false, confidence = 0.0, reasons = emptyList(), matchedPatterns = emptyList()))
        }
        // A sender found in the contacts is never flagged, even if a hard prefix or name would
        // match, because this check runs before them.
        if (ContactLookup.findContactName(AppContext.context, message.address) != null) {
            return Result.Success(SpamAnalysis(isSpam = false, confidence = 0.0, reasons = emptyList(), matchedPatterns = emptyList()))
        }
        if (SpamFilter.isBankSender(message.address, message.body)) {
            return Result.Success(SpamAnalysis(isSpam = false, confidence = 0.0, reasons = emptyList(), matchedPatterns = emptyList()))
        }
        val normalizedAddress = message.address.lowercase()
        val hardSenderPrefixes = PhoneNormalizer.normalizeAll(
            PhoneNormalizer.parsePhoneList(settings?.spamSenderPrefixes)
        )
        // Hard matches return confidence 1.0 before pattern scoring, so no pattern hit counts are
        // incremented for these messages.
        val hardPrefix = SpamFilter.findHardSpamPrefix(message.address, hardSenderPrefixes)
        if (hardPrefix != null) {
            return Result.Success(
                SpamAnalysis(
                    isSpam = true,
                    confidence = 1.0,
                    reasons = listOf(SpamReasons.hardPrefixReason(hardPrefix)),
                    matchedPatterns = emptyList()
                )
            )
        }
        val hardNames = PhoneNormalizer.parseKeywordList(settings?.hardSenderNames)
        if (SpamFilter.findHardSpamName(message.address, hardNames) != null) {
            return Result.Success(
                SpamAnalysis(
                    isSpam = true,
                    confidence = 1.0,
                    reasons = listOf(SpamReasons.spamSenderReason()),
                    matchedPatterns = emptyList()
                )
            )
        }
        val numberLength = SpamFilter.getNumberLength(message.address)
        // A short-number sender is flagged outright unless the body is an OTP; an OTP from a short
        // number falls through to normal scoring.
        if (numberLength != null && !SmsCodeDetector.isOtpMessage(message.body)) {
            return Result.Success(
                SpamAnalysis(
                    isSpam = true,
                    confidence = 1.0,
                    reasons = listOf(SpamReasons.shortNumberReason(numberLength)),
                    matchedPatterns = emptyList()
                )
            )
        }
        // A failure to load patterns is not fatal, and scoring simply continues without patterns.
        val patterns = when (val result = analyzer.getEnabledPatterns()) {
            is Result.Success -> result.value
            is Result.Error -> emptyList()
        }

        var confidence = 0.0
        val reasons = mutableListOf<String>()
        val matchedPatternsList = mutableListOf<SpamPattern>()

        // The body is preferred, then the MMS subject; with neither, the content is empty and adds
        // no length score.
        val messageContent = (message.body ?: message.mmsSubject ?: "").lowercase()

        // Each pattern is tried against both the content and the lowercased address, and a pattern
        // matching both still counts once. Its hit count is bumped on every match, whether or not
        // the message ends up as spam.
        patterns.forEach { pattern ->
            if (pattern.matches(messageContent) || pattern.matches(normalizedAddress)) {
                confidence += pattern.weight
                matchedPatternsList.add(pattern)
                reasons.add("Matched pattern: ${pattern.pattern}")
                analyzer.spamPatternDao.incrementHitCount(pattern.id)
            }
        }

        val keywordScore = analyzer.spamScore(messageContent)
        confidence += keywordScore
        if (keywordScore > 0.0) {
            reasons.add("Spam keywords detected (score: $keywordScore)")
        }

        val senderScore = analyzer.scorePhoneNumber(normalizedAddress)
        confidence += senderScore
        if (senderScore > 0.0) {
            reasons.add("Suspicious sender number pattern")
        }

        // Example: a 900-character body adds 0.05, a 2000-character body adds 0.10, and a
        // 5-character body adds 0.05.
        val lengthScore = when {
            messageContent.length > 1600 -> 0.10
            messageContent.length > 800 -> 0.05
            messageContent.length < 10 && messageContent.isNotBlank() -> 0.05
            else -> 0.0
        }
        if (lengthScore > 0.0) {
            confidence += lengthScore
            reasons.add("Unusual message length")
        }

        val linkSignal = LinkAnalyzer.analyze(messageContent)
        if (linkSignal.hasLink) {
            val isTrusted = LinkAnalyzer.isInContacts(message.address)
            if (!isTrusted) {
                reasons.add("Link from number not in contacts")
            }
            // Links from senders in the contacts weigh less than the same links from strangers.
            val linkScore = when {
                // Only the first matching branch applies, so a scam domain that is also shortened
                // scores 0.9 (or 0.7 if trusted), not both amounts.
                linkSignal.usesScamDomain -> if (isTrusted) 0.7 else 0.9
                linkSignal.usesShortener -> if (isTrusted) 0.15 else 0.7
                linkSignal.uncommonDomains.isNotEmpty() -> if (isTrusted) 0.1 else 0.75
                else -> if (isTrusted) 0.0 else 0.2
            }
            if (linkScore > 0.0) {
                confidence += linkScore
                reasons.add("Suspicious link domain (${linkSignal.domains.joinToString(", ")})")
            }
        }

        // Example: a pattern weight of 0.3, a keyword score of 0.2 and an untrusted shortener at
        // 0.7 sum to 1.2, which is capped to 1.0 and counts as spam. The 0.3 and 0.2 alone give
        // 0.5, which is not spam.
        if (confidence > 1.0) confidence = 1.0
        val isSpam = confidence >= 0.7

        return Result.Success(
            SpamAnalysis(
                isSpam = isSpam,
                confidence = confidence,
                reasons = reasons,
                matchedPatterns = matchedPatternsList
            )
        )
    } catch (e: Exception) {
        return Result.Error(AppError.DatabaseError("Failed to analyze message: ${e.message}", e))
    }
}
