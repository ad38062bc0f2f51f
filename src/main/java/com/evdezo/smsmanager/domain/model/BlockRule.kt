/*
 * Decides whether a message is caught by a user blocking rule. matches picks one comparison by the
 * rule's type: phone digits, prefixes, text ends, comma-separated word or host lists, regexes or
 * wildcards. A disabled rule never matches, and the text checks read the body, then the MMS
 * subject, then an empty string.
 */
package com.evdezo.smsmanager.domain.model

import a6.BlockType
import app.otp.SmsCodeDetector
import app.links.UrlFilter
import java.util.UUID

data class BlockRule(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val type: BlockType,
    val pattern: String,
    val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val description: String = "",
    val blockCount: Int = 0
) {
    private fun digitsOnly(value: String): String = value.replace(Regex("\\D"), "")

    private fun phoneNumbersMatch(a: String, b: String): Boolean {
        val lhs = digitsOnly(a)
        val rhs = digitsOnly(b)
        // Only the last n digits are compared, with n at most 10, so differing country prefixes
        // still match: "+1 (555) 123-4567" gives "15551234567" and "5551234567" gives itself, so n
        // is 10 and both tails are "5551234567".
        val n = minOf(lhs.length, rhs.length, 10)
        // If either side has no digits, such as an alphanumeric sender, the whole strings are
        // compared ignoring case.
        if (n == 0) return a.equals(b, ignoreCase = true)
        return lhs.takeLast(n) == rhs.takeLast(n)
    }

    private fun wildcardMatch(text: String, pattern: String): Boolean {
        // Dots and plus signs are escaped first. Otherwise the dots that * and ? become would be escaped too. The
        // whole address must match.
        val regex = pattern
            .replace(".", "\\.")
            .replace("+", "\\+")
            .replace("*", ".*")
            .replace("?", ".")
        return try {
            text.matches(Regex(regex))
        } catch (_: Exception) {
            false
        }
    }

    fun matches(message: Message): Boolean {
        if (!isEnabled) return false
        return when (type) {
            BlockType.EXACT_NUMBER -> phoneNumbersMatch(message.address, pattern)
            // A body flagged by the detector is never blocked here, and a pattern with no digits
            // falls back to a case-insensitive prefix on the raw address.
            BlockType.NUMBER_STARTS_WITH -> { /* عدم حظر رموز التحقق */ if (SmsCodeDetector.isOtpMessage(message.body)) false else { val a = digitsOnly(message.address); val p = digitsOnly(pattern); if (p.isNotEmpty()) a.startsWith(p) else message.address.startsWith(pattern, ignoreCase = true) } }
            BlockType.TEXT_STARTS_WITH -> (message.body ?: message.mmsSubject ?: "").trim().startsWith(pattern.trim(), ignoreCase = true)
            // A pattern with no non-blank words matches nothing.
            BlockType.TEXT_INCLUDES_ALL_WORDS -> { val body = (message.body ?: message.mmsSubject ?: ""); val words = pattern.split(",").map { it.trim() }.filter { it.isNotEmpty() }; words.isNotEmpty() && words.all { body.contains(it, ignoreCase = true) } }
            BlockType.TEXT_ENDS_WITH -> (message.body ?: message.mmsSubject ?: "").trim().endsWith(pattern.trim(), ignoreCase = true)
            BlockType.LINK_FILTERING -> { val body = (message.body ?: message.mmsSubject ?: ""); val blockedHosts = pattern.split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toHashSet(); UrlFilter.hasDisallowedHost(body, blockedHosts) }
            // An invalid regex yields false. Here the whole address must match, while TEXT_PATTERN
            // accepts a match anywhere in the text.
            BlockType.NUMBER_PATTERN -> { try { message.address.matches(Regex(pattern)) } catch (_: Exception) { false } }
            BlockType.TEXT_PATTERN -> { try { (message.body ?: message.mmsSubject ?: "").contains(Regex(pattern)) } catch (_: Exception) { false } }
            // The name comparison ignores case, but the address check is case-sensitive and
            // accepts the pattern as a substring.
            BlockType.SENDER_NAME -> message.contactName?.equals(pattern, ignoreCase = true) == true || message.address.contains(pattern)
            BlockType.WILDCARD_NUMBER -> wildcardMatch(message.address, pattern)
        }
    }
}
