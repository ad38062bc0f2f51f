package app.filter

import app.presets.PresetNumbers

/**
 * Normalizes phone + keyword strings for safe storage / matching.
 * We store digits-only for phones, lowercase-trimmed strings for keywords.
 */
object PhoneNormalizer {
    fun normalizePhone(raw: String): String? {
        // All non-digits are dropped, so "+1 (555) 010" gives "1555010"; only 3 to 15 digits are
        // accepted.
        val digits = raw.trim().replace(Regex("\\D"), "")
        if (digits.length < 3 || digits.length > 15) return null
        return digits
    }

    fun normalizeKeyword(raw: String): String? {
        val k = raw.trim().lowercase()
        if (k.isEmpty()) return null
        // Over-long keywords are rejected, not truncated.
        if (k.length > 64) return null
        return k
    }

    fun parsePhoneList(csv: String?): List<String> {
        if (csv.isNullOrBlank()) return emptyList()
        // Comma, newline and semicolon all separate entries; invalid entries are dropped silently
        // and the first copy of a duplicate keeps its place.
        return csv.split(',', '\n', ';')
            .mapNotNull { normalizePhone(it) }
            .distinct()
    }

    fun parseKeywordList(csv: String?): List<String> {
        if (csv.isNullOrBlank()) return emptyList()
        return csv.split(',', '\n', ';')
            .mapNotNull { normalizeKeyword(it) }
            .distinct()
    }

    // Same parsing as parsePhoneList; the name the receiver uses for the spam prefix setting.
    fun parseSpamPrefixes(csv: String?): List<String> = parsePhoneList(csv)

    fun joinPrefixes(list: List<String>): String = list
        .mapNotNull { normalizePhone(it) }
        .distinct()
        .joinToString(",")

    fun joinKeywords(list: List<String>): String = list
        .mapNotNull { normalizeKeyword(it) }
        .distinct()
        .joinToString(",")

    fun normalizeAll(user: List<String>): List<String> {
        // Preset entries come first, and distinct keeps the first copy.
        return (PresetNumbers.EMPTY_LIST + user.mapNotNull { normalizePhone(it) }).distinct()
    }
}
