/*
 * Decides whether one incoming SMS is shown normally, flagged as SPAM or BLOCKED, using only the
 * sender address and body text. compile turns user block rules, allow rules and spam keywords into
 * a CompiledRules snapshot of normalized sets, lists and regexes. evaluate checks one message
 * against that snapshot and against the built-in sender lists held in this object. Both sides pass
 * addresses and patterns through normalizeDigits or normalizeText and cut long numbers to their
 * last 10 digits, so a rule and a message that use different digit scripts or country prefixes
 * still meet. compile must run before evaluate, and one compiled result can serve any number of
 * evaluate calls.
 */
package sms.filter

import app.links.UrlFilter
import app.otp.SmsCodeDetector

/**
 * Classifies SMS messages as received, spam or blocked — pure logic without Context.
 */
object SpamFilter {

    /**
     * On the JVM \D treats only ASCII 0-9 as digits by default. Every use therefore runs
     * normalizeDigits first; otherwise Persian or Arabic digits would be stripped as non-digits.
     */
    private val NON_DIGITS = Regex("\\D")
    val EMPTY_LIST = emptyList<String>()
    /**
     * DEFAULT_LIST and DEFAULT_PREFIXES are the same empty list. As evaluate's default hard keys,
     * it leaves no hard prefixes and makes brandKeywords the only hard name keys.
     */
    val DEFAULT_LIST = EMPTY_LIST
    val DEFAULT_PREFIXES = DEFAULT_LIST

    /**
     * Substrings searched in the lowercased sender by findHardSpamName, which appends them to the
     * caller's names. A sender containing any of them is hard spam, unless it is a bank sender or
     * the message is an OTP.
     */
    private val brandKeywords = listOf(
        "hamrahaval", "hamrah aval", "hamrah", "hamraheman", "hamrahayar", "mci", "mcimobile",
        ".irancell.", "irancellapp", "myirancell", "shatel", "v.behdasht", "v.keshvar",
        "mehmooni", "مهمونی",
        "ghadir", "غدیر", "jashneghadir", "emam", "imam", "امام",
        "adliran", "عدلیران",
    )

    /**
     * Numeric sender codes accepted by isShortCode, also after leading zeros or a 98 prefix are
     * stripped. A match makes isBankSender true.
     */
    private val shortCodes = setOf(
        "300017", "20008018", "200044", "100064140", "700717", "200020", "200021", "200022",
        "200033", "200030", "200070", "20007010", "200060", "300066", "300044", "300014",
        "2000911", "1000900", "50009000", "300054", "50001099", "300055", "30007", "20000",
        "200038", "200050", "1000700", "100070007",
        "100088", "1000222", "3000766", "2000766", "201021",
    )

    /**
     * Only an exact match, after digit normalization and lowercasing, counts in isOperatorSender.
     * Such senders skip the content rules and can escape sender-name blocks for
     * internet-configuration messages.
     */
    private val operatorNames = setOf("irancell")

    /**
     * Exact sender names, after digit normalization and lowercasing, that put evaluate on the
     * reduced-check path alongside bank and operator senders.
     */
    private val governmentSenderNames = setOf("pishgiri", "policefata", "mokhaberat", "mgov", "tavanir", "myiran")

    /**
     * Substrings of the lowercased sender address. Any hit makes isBankSender true, which exempts
     * the message from prefix blocks, hard spam, link spam, forced short-number spam and the
     * content rules.
     */
    private val bankNames = listOf(
        "tejaratbank", "resalatbank", "maskanbank", "melibank", "melibank",
        "bankmelli", "bankmellat", "banksaderat", "banksepah", "bankrefah", "bankpasargad",
        "bankparsian", "banksaman", "bankeghtesad", "bankkarafarin", "bankansar", "bankday",
        "bankshahr", "banksina", "bankayande", "bankkhawarmiane", "bankmelal", "banktose",
        "banksanatmadan", "bankkeshavarzi", "bankgharzolhasane", "bankiranzamin", "bankgardeshgari",
        "banksarmaye", "bankmehr", "postbank", "bankhekmat", "bankno",         "bankarman",
        "bankvenus",
        "tejarat bank", "resalat bank", "maskan bank", "meli bank", "bank melli", "bank mellat",
        "bank saderat", "bank sepah", "bank refah", "bank pasargad", "bank parsian", "bank saman",
        "bank karafarin", "bank ansar", "bank shahr", "bank sina",
        "bank ayande", "bank melal", "bank touse", "bank keshavarzi", "bank mehre iran",
        "post bank", "bank maskan",
    )

    /**
     * Searched in the normalized, lowercased body rather than the sender. A message from any
     * address that mentions one of these names is therefore treated as coming from a bank.
     */
    private val bankNamesPersian = listOf(
        "بانک ملی", "\u0628\u0627\u0646\u0643 \u0645\u0644\u064a", "بانک ملت", "بانک تجارت", "بانک صادرات", "بانک سپه", "بانک رفاه",
        "بانک رسالت", "بانک پاسارگاد", "بانک پارسیان", "بانک سامان",
        "بانک اقتصاد نوین", "بانک کارآفرین", "بانک انصار", "بانک دی", "بانک شهر",
        "بانک سینا", "بانک آینده", "بانک خاورمیانه", "بانک ملل", "بانک توسعه",
        "بانک صنعت و معدن", "بانک کشاورزی", "بانک قرض الحسنه",
        "بانک ایران زمین", "بانک گردشگری", "بانک سرمایه", "بانک مهر", "پست بانک",
        "بانک حکمت", "بانک نور", "بانک آرمان", "بانک ونوس", "بانک مسکن", "\u0628\u0627\u0646\u0643 \u0645\u0633\u0643\u0646",
        "bank melli", "maskan bank", "tejarat bank", "resalat bank", "bank mellat",
        "meli bank", "bank meli", "bank maskan",
    )

    /**
     * Phrases searched in the normalized body by isCitizenGreeting. A hit forces SPAM for senders
     * that are not a bank, not mobile and did not send an OTP.
     */
    private val citizenGreetings = listOf(
        "هموطن گرامی", "هموطنان گرامی",
        "\u0647\u0645\u0648\u0637\u0646 \u06af\u0631\u0627\u0645\u064a",
        "\u0647\u0645\u0648\u0637\u0646\u0627\u0646 \u06af\u0631\u0627\u0645\u064a",
    )

    /**
     * Matches the cancel keyword, then optional spaces or zero-width non-joiners, at most one
     * separator character, more spacing, and a digit in ASCII, Persian or Arabic form. For example
     * the keyword, a space, a colon and then 11 matches, but the keyword followed only by letters
     * does not.
     */
    private val cancelKeywordRegex = Regex(
        "لغو[\\s\\u200C]*[-=:：/_.~#]?[\\s\\u200C]*[0-9۰-۹٠-٩]",
    )

    // ---- Rule compilation -------------------------------------------------

    data class CompiledRules(
        val exactNumbers: Set<String>,
        val senderNames: Set<String>,
        val prefixes: List<String>,
        val keywordPatterns: List<String>,
        val textStartsWith: List<String> = emptyList(),
        val textEndsWith: List<String> = emptyList(),
        val textIncludeAll: List<List<String>> = emptyList(),
        val textLiteralAny: List<String> = emptyList(), // full phrases; whole-word match
        val textRegexes: List<Regex> = emptyList(),
        val numberRegexes: List<Regex> = emptyList(),
        val wildcardRegexes: List<Regex> = emptyList(),
        val linkTldWhitelist: Set<String>? = null,
        val allowNumbers: Set<String> = emptySet(),
    ) {
        companion object {
            /**
             * Holds no user rules and a null link whitelist. With it, evaluate still applies its
             * built-in checks: hard spam, suspicious links, greetings, the cancel keyword and
             * short numeric senders.
             */
            val EMPTY = CompiledRules(emptySet(), emptySet(), emptyList(), emptyList())
        }
    }

    /**
     * Walks the enabled block rules once and files each pattern, after normalization, into the
     * collection for its type. Disabled rules, blank patterns other than LINK_FILTERING, unknown
     * types and patterns that fail to compile as regexes are skipped silently. Allow rules become
     * allowNumbers. Spam patterns marked as regex are dropped.
     */
    fun compile(
        blockRules: List<BlockRule>,
        spamPatterns: List<SpamPattern>,
        allowRules: List<AllowRule>,
    ): CompiledRules {
        val exactNumbers = HashSet<String>()
        val senderNames = HashSet<String>()
        val prefixes = ArrayList<String>()
        val textStartsWith = ArrayList<String>()
        val textEndsWith = ArrayList<String>()
        val textIncludeAll = ArrayList<List<String>>()
        val textLiteralAny = ArrayList<String>()
        val textRegexes = ArrayList<Regex>()
        val numberRegexes = ArrayList<Regex>()
        val wildcardRegexes = ArrayList<Regex>()
        var linkTldWhitelist: Set<String>? = null

        for (r in blockRules) {
            if (!r.isEnabled) continue
            val rawPattern = r.pattern.trim()
            // A blank LINK_FILTERING rule is kept on purpose. Its whitelist is empty but non-null,
            // and linkSign in evaluate only checks for non-null, so link filtering is still
            // switched on.
            if (rawPattern.isEmpty() && r.type != "LINK_FILTERING") continue
            when (r.type) {
                "EXACT_NUMBER" -> {
                    // Keeps digits only. '+98 912-345-6789' gives '989123456789' and '09123456789'
                    // gives '09123456789'; both are stored as '9123456789', so neither the country
                    // code nor a leading 0 matters.
                    val digits = NON_DIGITS.replace(normalizeDigits(rawPattern), "")
                    if (digits.isNotEmpty()) {
                        // Numbers are cut to their last 10 digits so that they match the address
                        // cut made in evaluate.
                        exactNumbers.add(if (digits.length >= 10) digits.takeLast(10) else digits)
                    } else {
                        // A pattern without digits is treated as an alphanumeric sender and
                        // matched against the lowercased address.
                        exactNumbers.add(rawPattern.lowercase())
                    }
                }
                "SENDER_NAME" -> senderNames.add(rawPattern.lowercase())
                "NUMBER_STARTS_WITH" -> {
                    val digits = NON_DIGITS.replace(normalizeDigits(rawPattern), "")
                    // Prefixes keep every digit with no 10-digit cut, and evaluate compares them
                    // with the full digit string of the address. A prefix '0912' therefore does
                    // not match '+98912…'.
                    prefixes.add(if (digits.isNotEmpty()) digits else rawPattern.lowercase())
                }
                "TEXT_STARTS_WITH" -> textStartsWith.add(normalizeText(rawPattern).lowercase())
                "TEXT_ENDS_WITH" -> textEndsWith.add(normalizeText(rawPattern).lowercase())
                "TEXT_INCLUDES_ALL_WORDS" -> {
                    // Comma-separated words that must all appear in the body; 'win, prize' gives
                    // ['win', 'prize']. Empty pieces are dropped, and a rule left with no words
                    // adds nothing.
                    val parts = rawPattern
                        .split(",")
                        .map { normalizeText(it.trim()).lowercase() }
                        .filter { it.isNotEmpty() }
                    if (parts.isNotEmpty()) textIncludeAll.add(parts)
                }
                "TEXT_PATTERN" -> {
                    val trimmed = rawPattern.split("|").map { it.trim() }.filter { it.isNotEmpty() }
                    // The pattern is read as '|'-separated literal phrases unless some part
                    // contains a regex metacharacter. In that case the whole raw pattern, not the
                    // split parts, is compiled as one regex.
                    val isLikelyRegex = trimmed.any { part ->
                        part.any { ch -> ".*+?()[]{}^$\\".contains(ch) }
                    }
                    if (trimmed.isNotEmpty() && !isLikelyRegex) {
                        textLiteralAny.addAll(trimmed.map { normalizeText(it).lowercase() })
                    } else {
                        // This branch also runs when splitting leaves no parts. A pattern that is
                        // not a valid regex is dropped.
                        runCatching { Regex(rawPattern) }.onSuccess { textRegexes.add(it) }
                    }
                }
                "NUMBER_PATTERN" -> runCatching { Regex(rawPattern) }.onSuccess { numberRegexes.add(it) }
                "WILDCARD_NUMBER" -> {
                    // Converts a glob to a regex by escaping '.' and '+' first, then turning '*'
                    // into '.*' and '?' into '.'. For example '0912*' becomes '0912.*'. Escaping
                    // after the '*' step would break the inserted '.*'.
                    val regexStr = rawPattern.replace(".", "\\.").replace("+", "\\+").replace("*", ".*").replace("?", ".")
                    runCatching { Regex(regexStr) }.onSuccess { wildcardRegexes.add(it) }
                }
                "LINK_FILTERING" -> {
                    val whitelist = rawPattern.split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toHashSet()
                    // Several LINK_FILTERING rules narrow each other: only entries present in
                    // every whitelist remain. For example 'ir,com' followed by 'ir' leaves {'ir'}.
                    linkTldWhitelist = linkTldWhitelist?.intersect(whitelist) ?: whitelist
                }
            }
        }

        val allowNumbers = HashSet<String>()
        for (r in allowRules) {
            if (!r.isEnabled) continue
            // Allow patterns get the same 10-digit cut as EXACT_NUMBER rules, so '0912 345 6789'
            // and '+989123456789' both store '9123456789'.
            val normalized = normalizeDigits(r.pattern).trim()
            if (normalized.isEmpty()) continue
            val digits = NON_DIGITS.replace(normalized, "")
            if (digits.isNotEmpty()) {
                allowNumbers.add(if (digits.length >= 10) digits.takeLast(10) else digits)
            } else {
                allowNumbers.add(normalized.lowercase())
            }
        }
        // Spam patterns marked as regex do not reach the result. Literal ones are later matched by
        // evaluate as plain substrings.
        val keywordPatterns = spamPatterns
            .filter { !it.isRegex }
            .map { normalizeText(it.pattern).lowercase() }
        return CompiledRules(
            exactNumbers = exactNumbers,
            senderNames = senderNames,
            prefixes = prefixes,
            keywordPatterns = keywordPatterns,
            textStartsWith = textStartsWith,
            textEndsWith = textEndsWith,
            textIncludeAll = textIncludeAll,
            textLiteralAny = textLiteralAny,
            textRegexes = textRegexes,
            numberRegexes = numberRegexes,
            wildcardRegexes = wildcardRegexes,
            linkTldWhitelist = linkTldWhitelist,
            allowNumbers = allowNumbers,
        )
    }

    // ---- Evaluation -------------------------------------------------------

    data class Evaluation(
        val isBlocked: Boolean,
        val isSpam: Boolean,
        val status: String,
    )

    /**
     * Returns RECEIVED without checking any rule when isKnownContact is true. Otherwise an allow-list
     * match wins over every block and spam rule, and BLOCKED outranks SPAM in the final status.
     */
    fun evaluate(
        sender: String,
        body: String?,
        isKnownContact: Boolean,
        rules: CompiledRules,
        hardPrefixKeys: List<String> = DEFAULT_LIST,
        hardNameKeys: List<String> = DEFAULT_LIST,
    ): Evaluation {
        if (isKnownContact) {
            return Evaluation(isBlocked = false, isSpam = false, status = "RECEIVED")
        }
        val address = sender
        val compiled = rules
        val normalizedAddress = normalizeDigits(address)
        /**
         * Alphanumeric senders give an empty string here, which turns off prefix rules and the
         * mobile test.
         */
        val numericAddress = NON_DIGITS.replace(normalizedAddress, "")
        /**
         * Compared with the same 10-digit cut that compile applies, so both sides agree. For
         * example, "+98 912 345 6789" gives digits "989123456789", which are cut to "9123456789".
         */
        val exactAddress = if (numericAddress.length >= 10) numericAddress.takeLast(10) else numericAddress
        val addressLower = normalizedAddress.lowercase()
        /**
         * Both the cut number and the lowercased address are tried, so allow rules work for named
         * senders as well as for numbers.
         */
        if (exactAddress in compiled.allowNumbers || addressLower in compiled.allowNumbers) {
            return Evaluation(isBlocked = false, isSpam = false, status = "RECEIVED")
        }
        /**
         * An OTP excuses the message from sender-name blocks, prefix blocks, name-based hard spam,
         * link spam, the cancel keyword, forced short-number spam and the content rules. It does
         * not excuse exact-number blocks, number-pattern blocks or hard spam prefixes.
         */
        val isOtp = SmsCodeDetector.isOtpMessage(body)
        val senderNameListed = addressLower in compiled.senderNames
        // Operator internet-configuration messages are exempt from sender-name rules.
        val senderNameBlocked = senderNameListed &&
            !(isOperatorSender(address) && !body.isNullOrEmpty() &&
                (body.lowercase().contains("تنظیمات اینترنت") || body.lowercase().contains("internet configuration")))
        /**
         * An exact number or exact-name rule blocks even an OTP. Only a SENDER_NAME rule is lifted
         * for OTPs.
         */
        val exactBlocked = exactAddress in compiled.exactNumbers || addressLower in compiled.exactNumbers ||
            (senderNameBlocked && !isOtp)

        val bankSender = isBankSender(address, body)
        /**
         * Prefix rules are tried only when no exact rule has already blocked, and never for OTP
         * messages or bank senders.
         */
        val prefixBlocked = !exactBlocked && !isOtp && !bankSender &&
            numericAddress.isNotEmpty() && compiled.prefixes.any { numericAddress.startsWith(it) }
        /**
         * A hard spam prefix hits whether or not the message is an OTP, while a name hit,
         * including the built-in brandKeywords, is ignored for OTPs. Bank senders are never hard
         * spam.
         */
        val hardSpamNumber = findHardSpamPrefix(address, hardPrefixKeys) != null
        val hardSpamNameHit = findHardSpamName(addressLower, hardNameKeys) != null
        val hardSpam = !bankSender && (hardSpamNumber || (!isOtp && hardSpamNameHit))

        val bodyText = body ?: ""
        val normalizedBody = normalizeText(body)
        val normalizedBodyLower = normalizedBody.lowercase()

        /**
         * Non-null for all-digit senders shorter than 11 digits that are not short codes; '12345'
         * gives 5. Any such sender is forced to SPAM through forceShow.
         */
        val numberLength = if (isOtp || bankSender) null else getNumberLength(address)
        /**
         * '09123456789' and '+989123456789' count as mobile, but '9123456789', with only 10
         * digits, does not.
         */
        val isMobile = (numericAddress.length == 11 && numericAddress.startsWith("09")) ||
            (numericAddress.length == 12 && numericAddress.startsWith("989"))
        /**
         * A shortener or suspicious host found by UrlFilter makes the link suspicious. For a
         * mobile sender, a suspicious link also removes its exemption from the content rules
         * below.
         */
        val suspiciousLink = UrlFilter.findShortenerHosts(bodyText).isNotEmpty() ||
            UrlFilter.findSuspiciousHosts(bodyText).isNotEmpty()
        val linkSpam = !bankSender && !isOtp && suspiciousLink
        // Trusted senders skip the content rules.
        val skipFull = bankSender ||
            (isMobile && !suspiciousLink) ||
            isOtp ||
            isOperatorSender(address) ||
            (address.isNotEmpty() &&
                (addressLower.let { normalizeDigits(address).lowercase() } in governmentSenderNames))

        /**
         * Tried on the raw body and on the normalized body, where tatweel and diacritics are
         * removed. A decorated keyword still matches that way.
         */
        val cancelKeywordFound = !isOtp && !bankSender && bodyText.isNotEmpty() &&
            (cancelKeywordRegex.containsMatchIn(bodyText) || cancelKeywordRegex.containsMatchIn(normalizedBody))
        val citizenGreeting = !bankSender && !isOtp && !isMobile && isCitizenGreeting(body)
        /**
         * forceShow gives SPAM even when no user rule matched, but a block still outranks it in
         * the status.
         */
        val forceShow = hardSpam || numberLength != null || citizenGreeting || linkSpam

        /**
         * On the reduced path only the cancel keyword can set textSign. Since it is already false
         * for OTP messages and bank senders, it can still block operator, government and mobile
         * senders.
         */
        val textSign = if (skipFull) {
            cancelKeywordFound
        } else {
            val yes =
                compiled.textStartsWith.any {
                    // Every text rule is tried, ignoring case, on both the raw and the normalized
                    // body. A rule written with Persian letters therefore matches a body typed
                    // with the Arabic forms.
                    bodyText.trimStart().startsWith(it, ignoreCase = true) ||
                        normalizedBody.trimStart().startsWith(it, ignoreCase = true)
                } ||
                    compiled.textEndsWith.any {
                        bodyText.trimEnd().endsWith(it, ignoreCase = true) ||
                            normalizedBody.trimEnd().endsWith(it, ignoreCase = true)
                    } ||
                    compiled.textIncludeAll.any { group ->
                        group.all { token -> bodyText.contains(token, ignoreCase = true) || normalizedBody.contains(token, ignoreCase = true) }
                    } ||
                    compiled.textLiteralAny.any { literal ->
                        containsWholeWord(normalizedBodyLower, literal)
                    } ||
                    compiled.textRegexes.any { it.containsMatchIn(bodyText) || it.containsMatchIn(normalizedBody) }
            // The cancel keyword counts as a text sign on both paths, so an opt-out line blocks
            // the message.
            yes || cancelKeywordFound
        }

        /**
         * Number rules must match the whole raw address, not just its digits, so a pattern has to
         * account for any '+' or spaces in it.
         */
        val numberSign = compiled.numberRegexes.any { it.matches(address) } ||
            compiled.wildcardRegexes.any { it.matches(address) }
        val linkSign = run {
            val wl = compiled.linkTldWhitelist
            // Runs only if some LINK_FILTERING rule was compiled and the sender is not on the
            // reduced path. UrlFilter decides which hosts fall outside the whitelist.
            wl != null && !skipFull && UrlFilter.hasDisallowedHost(bodyText, wl)
        }

        val isBlocked = exactBlocked || prefixBlocked || textSign || numberSign || linkSign
        /**
         * Keywords are plain substrings of the normalized, lowercased body, with no whole-word
         * check.
         */
        val keywordSpam = !skipFull && compiled.keywordPatterns.any { normalizedBodyLower.contains(it) }

        val shouldShow = hardSpam || forceShow
        val shouldHide = isBlocked
        /**
         * Keyword spam counts only when nothing blocks, but forced spam counts regardless. A
         * blocked message can therefore have isSpam true while its status is BLOCKED.
         */
        val isSpam = shouldShow || (!shouldHide && keywordSpam)

        /**
         * For example, sender '12345' with a non-OTP body and no rules has forceShow set, so the
         * status is SPAM. If the body also holds the cancel keyword followed by a digit, textSign
         * makes it BLOCKED.
         */
        val status = when {
            shouldHide -> "BLOCKED"
            isSpam -> "SPAM"
            else -> "RECEIVED"
        }
        return Evaluation(isBlocked = isBlocked, isSpam = isSpam, status = status)
    }

    // ---- Helpers ----------------------------------------------------------

    fun findHardSpamPrefix(address: String, hardSpamPrefixes: List<String>): String? {
        // Tests every digit of the address, so '+98 912…' is checked as '98912…'. Returns the
        // first matching prefix, or null.
        val digits = NON_DIGITS.replace(normalizeDigits(address), "")
        return hardSpamPrefixes.firstOrNull { digits.startsWith(it) }
    }

    fun findHardSpamName(addressLower: String?, hardSpamNames: List<String>): String? {
        if (addressLower.isNullOrEmpty()) return null
        val normalizedLower = normalizeDigits(addressLower).lowercase().trim()
        if (normalizedLower.isEmpty()) return null
        // The caller's names are tried before brandKeywords, and the first substring found in the
        // sender is returned.
        return (hardSpamNames + brandKeywords).firstOrNull { normalizedLower.contains(it) }
    }

    fun isBankSender(address: String?, body: String? = null): Boolean {
        val digits = NON_DIGITS.replace(normalizeDigits(address), "")
        // Order of checks: short code, known bank name in the address, the standalone word for
        // bank in the address, then names in the body.
        if (digits.isNotEmpty() && isShortCode(digits)) return true
        val addrLower = normalizeDigits(address).lowercase()
        if (bankNames.any { addrLower.contains(it) }) return true
        // The word must stand alone. 'my bank' and 'bank-x' pass, while 'mybank' fails this test.
        if (containsWholeWord(addrLower, "bank") || containsWholeWord(addrLower, "بانک") || containsWholeWord(addrLower, "\u0628\u0627\u0646\u0643")) return true
        val bodyNorm = normalizeText(body).lowercase()
        // A null or empty body normalizes to an empty string and matches no name.
        return bankNamesPersian.any { bodyNorm.contains(it) }
    }

    fun isCitizenGreeting(body: String?): Boolean {
        if (body.isNullOrEmpty()) return false
        val normalizedBody = normalizeText(body).lowercase()
        return citizenGreetings.any { normalizedBody.contains(it) }
    }

    /** Senders of (address, body) pairs whose body carries the opt-out marker, as in evaluate. */
    fun findOptOutSenders(messages: List<Pair<String, String?>>): Set<String> =
        messages.filter { (_, body) ->
            !body.isNullOrEmpty() && !SmsCodeDetector.isOtpMessage(body) &&
                (cancelKeywordRegex.containsMatchIn(body) || cancelKeywordRegex.containsMatchIn(normalizeText(body)))
        }.mapTo(HashSet()) { it.first }

    fun isShortCode(digits: String): Boolean {
        if (digits in shortCodes) return true
        val trimmedLeadingZeros = digits.trimStart('0')
        if (trimmedLeadingZeros in shortCodes) return true
        // Besides the fixed list, a 4–5 digit code starting with '61' counts, also after leading
        // zeros are stripped, and so does a 6–8 digit code starting with '61'. '0300017' and
        // '98300017' both match '300017' through the stripped forms.
        if (digits.length in 4..5 && digits.startsWith("61")) return true
        if (trimmedLeadingZeros.length in 4..5 && trimmedLeadingZeros.startsWith("61")) return true
        if (digits.length in 6..8 && (digits.take(4).startsWith("61") || digits.take(5).startsWith("61"))) return true
        if (digits.startsWith("98")) {
            val rest = digits.drop(2)
            val restTrimmed = rest.trimStart('0')
            if (restTrimmed in shortCodes) return true
            if (restTrimmed.length in 4..5 && restTrimmed.startsWith("61")) return true
        }
        return false
    }

    fun isAdliran(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        // Digits and case are normalized first, so either spelling of the keyword matches anywhere
        // in the address.
        val normalized = normalizeDigits(address).lowercase().trim()
        return normalized.isNotEmpty() && (normalized.contains("adliran") || normalized.contains("عدلیران"))
    }

    fun isOperatorSender(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        // Requires equality with an operatorNames entry; any extra characters around the name make
        // this false.
        return normalizeDigits(address).lowercase() in operatorNames
    }

    /**
     * The zero-width non-joiner counts as part of a word, so Persian words joined by it are not
     * split into separate tokens.
     */
    private fun isWordChar(c: Char): Boolean = c.isLetterOrDigit() || c == '\u200C'

    /**
     * Returns true if [word] appears in [text] as a whole token — either at a
     * word boundary or adjacent to a non-word character. Prevents tiny keywords
     * (like "دی") from matching substrings inside unrelated words (like
     * "بسته‌های اضافی دریافت"). [text] is expected to be lowercased by the
     * caller.
     */
    fun containsWholeWord(text: String, word: String): Boolean {
        // Each occurrence is tried in turn, starting the next search one character later. For
        // 'bank' in 'banks bank', index 0 fails because 's' follows, and index 6 succeeds at the
        // end of the text.
        var idx = text.indexOf(word)
        while (idx >= 0) {
            val end = idx + word.length
            val prevOk = idx == 0 || !isWordChar(text[idx - 1])
            val nextOk = end >= text.length || !isWordChar(text[end])
            if (prevOk && nextOk) return true
            idx = text.indexOf(word, idx + 1)
        }
        return false
    }

    fun normalizeDigits(s: String?): String {
        // Null becomes an empty string, and an empty string is returned unchanged.
        if (s.isNullOrEmpty()) return s ?: ""
        val sb = StringBuilder(s.length)
        for (c in s) {
            // U+06F0..U+06F9 (Persian) / U+0660..U+0669 (Arabic) -> ASCII digits.
            val mapped = when (c) {
                '\u06F0', '\u0660' -> '0'
                '\u06F1', '\u0661' -> '1'
                '\u06F2', '\u0662' -> '2'
                '\u06F3', '\u0663' -> '3'
                '\u06F4', '\u0664' -> '4'
                '\u06F5', '\u0665' -> '5'
                '\u06F6', '\u0666' -> '6'
                '\u06F7', '\u0667' -> '7'
                '\u06F8', '\u0668' -> '8'
                '\u06F9', '\u0669' -> '9'
                else -> c
            }
            sb.append(mapped)
        }
        return sb.toString()
    }

    /**
     * Applies the same digit mapping as normalizeDigits and also unifies letter forms and removes
     * some marks. Rules and bodies typed on different keyboards therefore compare equal, and
     * removed characters can make the result shorter than the input.
     */
    fun normalizeText(s: String?): String {
        if (s.isNullOrEmpty()) return s ?: ""
        val sb = StringBuilder(s.length)
        for (c in s) {
            val mapped = when (c) {
                '\u06F0', '\u0660' -> '0'
                '\u06F1', '\u0661' -> '1'
                '\u06F2', '\u0662' -> '2'
                '\u06F3', '\u0663' -> '3'
                '\u06F4', '\u0664' -> '4'
                '\u06F5', '\u0665' -> '5'
                '\u06F6', '\u0666' -> '6'
                '\u06F7', '\u0667' -> '7'
                '\u06F8', '\u0668' -> '8'
                '\u06F9', '\u0669' -> '9'
                '\u064A', '\u0649' -> '\u06CC' // Arabic Ya / Alef Maksura -> Persian Ye
                '\u0643', '\u06AA' -> '\u06A9' // Arabic Kaf / Swash Kaf -> Persian Kaf
                '\u0640' -> null
                in '\u064B'..'\u065F', '\u0670' -> null // Arabic diacritics used for i'rab
                else -> c
            } ?: continue
            sb.append(mapped)
        }
        return sb.toString()
    }

    /**
     * Returns null for any sender containing a letter, for 11 or more digits and for short codes.
     * For example '+98912…' gives null, while '5000123' gives 7.
     */
    fun getNumberLength(address: String): Int? {
        val normalized = normalizeDigits(address)
        if (normalized.any { it.isLetter() }) return null
        val digits = NON_DIGITS.replace(normalized, "")
        if (digits.isEmpty() || digits.length >= 11 || isShortCode(digits)) return null
        return digits.length
    }
}
