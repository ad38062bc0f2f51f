package com.evdezo.smsmanager.domain.model

import java.util.UUID

/**
 * A weighted spam pattern; defaults are those of SpamPatternEntity. A regex pattern may match
 * anywhere in the text, a plain one is a substring; both ignore case.
 */
data class SpamPattern(
    val id: String = UUID.randomUUID().toString(),
    val pattern: String,
    val isRegex: Boolean = false,
    val weight: Double = 1.0,
    val category: String = "general",
    val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val hitCount: Int = 0
) {
    // An invalid regex counts as no match rather than throwing.
    fun matches(text: String): Boolean =
        if (isRegex) runCatching { Regex(pattern, RegexOption.IGNORE_CASE).containsMatchIn(text) }.getOrDefault(false)
        else text.contains(pattern, ignoreCase = true)
}
