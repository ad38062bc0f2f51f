package app.links

/**
 * Finds URLs and domain-like text (such as `somesite.ir`) in messages and checks them
 * against allowed labels, suspicious TLDs and known URL shorteners.
 */
object UrlFilter {
    // Any domain-like token or URL.
    private val urlPattern = Regex(
        """(?i)(?:https?://|www\.)[a-z0-9\-]+(?:\.[a-z0-9\-]+)+|\b[a-z0-9\-]+(?:\.[a-z0-9\-]+)*\.[a-z]{2,}(?:/[^\s]*)?"""
    )

    // TLDs commonly abused in spam (non-exhaustive)
    private val suspiciousTlds = setOf(
        "cxd", "irw", "cc", "tk", "ml", "ga", "cf", "gq",
        "pw", "ws", "xyz", "top", "club", "online", "site", "click",
        "link", "vip", "icu", "buzz", "fun", "live", "stream", "download",
        "date", "racing", "men", "loan", "party", "win", "bid",
        "trade", "review", "work", "store", "shop", "app", "rest",
        "monster", "mobi", "ooo", "zone", "world", "kim",
        "cricket", "science", "email", "tel",
        // Additional TLDs frequently used for spam / URL shorteners
        "gdn", "mom", "wang", "xin", "red", "blue"
    )

    // Common URL shorteners (commonly used to hide destinations)
    private val shortenerDomains = setOf(
        // Iran-focused
        "b2n.ir", "yun.ir", "rizy.ir", "zaya.io", "1da.ir", "bitly.ir", "shorturl.ir", "tinyurl.ir",
        "opizo.me", "2no.ir", "zil.ink",
        // International
        "bit.ly", "tinyurl.com", "is.gd", "rb.gy", "cutt.ly", "shorturl.at",
        "t.co", "s.id", "z.ly", "l.nk", "ow.ly", "buff.ly", "rebrand.ly"
    )

    /**
     * Extracts the last label of each URL-like token's host (e.g. `ir` from `camera.ir`),
     * lowercased and reduced to letters, keeping those of 2 to 15 characters.
     */
    fun extractHosts(text: String): HashSet<String> {
        val hosts = HashSet<String>()
        for (m in urlPattern.findAll(text)) {
            val token = m.value
            val candidate = token.substringAfter("://", token).removePrefix("www.")
            // Cut path, query and fragment so only the host is split into labels.
            val hostPart = candidate.substringBefore('/').substringBefore('?').substringBefore('#')
            val labels = hostPart.split('.')
            // A part without a dot has no final label to take.
            if (labels.size >= 2) {
                // Keeping only letters drops a port: "example.com:8080/x" gives "com".
                val sld = labels.last().lowercase().filter { it.isLetter() }
                if (sld.length in 2..15) hosts.add(sld)
            }
        }
        return hosts
    }

    /**
     * Returns true when the message contains a domain/URL whose extracted label is not in [allowed].
     *
     * @param allowed Labels (as returned by [extractHosts]) that are allowed.
     */
    fun hasDisallowedHost(text: String?, allowed: Set<String>): Boolean {
        if (text.isNullOrBlank()) return false
        // Every pattern match contains a dot, so text lacking all three markers cannot match and
        // skips the regex.
        if (!text.contains('.') && !text.contains("://") && !text.contains("www")) return false
        val hosts = extractHosts(text)
        if (hosts.isEmpty()) return false
        // Final labels are compared, not full hosts: with allowed = {"ir"}, "camera.ir" passes and
        // "x.com" is reported.
        return hosts.any { it !in allowed }
    }

    /**
     * Detects domains that use suspicious TLDs commonly used in spam/malware campaigns.
     */
    fun findSuspiciousHosts(text: String): Set<String> {
        if (text.isBlank()) return emptySet()
        if (!text.contains('.') && !text.contains("://") && !text.contains("www")) return emptySet()
        // Only the last label is tested, so "a.b.xyz" yields "xyz"; the result holds TLDs, not
        // hosts.
        val found = extractHosts(text)
            .filter { token -> token in suspiciousTlds }
            .toSet()
        return found
    }

    /**
     * Returns shortener domains found in the text (empty when none).
     */
    fun findShortenerHosts(text: String): Set<String> {
        if (text.isBlank()) return emptySet()
        if (!text.contains('.') && !text.contains("://") && !text.contains("www")) return emptySet()

        val hosts = HashSet<String>()
        for (m in urlPattern.findAll(text)) {
            val token = m.value
            val candidate = token.substringAfter("://", token).removePrefix("www.")
            // Unlike extractHosts, the whole host is kept here, minus any port.
            val hostPart = candidate
                .substringBefore('/')
                .substringBefore('?')
                .substringBefore('#')
                .substringBefore(':')
                .trim()
                .lowercase()
            // Require a dot and at least 4 characters.
            if (hostPart.contains('.') && hostPart.length >= 4) hosts.add(hostPart)
        }

        return hosts.filter { host ->
            val clean = host.removePrefix("www.").substringBefore(':').trim().lowercase()
            // Exact match or any subdomain: "go.bit.ly" matches through ".bit.ly", while
            // "notbit.ly" does not.
            clean in shortenerDomains || shortenerDomains.any { s -> clean.endsWith(".$s") }
        }.toSet()
    }
}
