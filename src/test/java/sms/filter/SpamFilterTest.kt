/*
 * Checks SpamFilter in two steps. compile builds a rule set once from block rules, spam patterns
 * and allow rules, and evaluate then classifies one sender and body against that set, giving a
 * status string. The cases cover block rules, allow rules, sender prefixes, short numbers, known
 * contacts, spam phrases, links and blank input.
 */
package sms.filter

import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SpamFilterTest {
    // "(" and "[" are malformed regexes: compile drops them instead of throwing.
    private val rules = SpamFilter.compile(
        blockRules = listOf(
            BlockRuleEntity("1", "n", "EXACT_NUMBER", "0912 345 6789"),
            BlockRuleEntity("2", "n", "TEXT_PATTERN", "("),
            BlockRuleEntity("3", "n", "NUMBER_PATTERN", "["),
        ),
        spamPatterns = listOf(SpamPatternEntity("p", "lottery")),
        allowRules = listOf(AllowRuleEntity("a", "09351112222")),
    )

    /**
     * known marks the sender as a saved contact. prefixes lists the sender prefixes to treat as
     * spam and is empty by default.
     */
    private fun status(sender: String, body: String?, known: Boolean = false, prefixes: List<String> = emptyList()) =
        SpamFilter.evaluate(sender, body, known, rules, prefixes).status

    @Test
    fun rulesPrefixesShortNumbersAndLinksDecideTheStatus() {
        // The rule's "0912 345 6789" matches 09123456789, so spaces in a rule are expected to be
        // ignored.
        assertEquals("BLOCKED", status("09123456789", "hello"))
        assertEquals("SPAM", status("09351113333", "کد تایید: 12345", prefixes = listOf("0935")))
        // Same prefix, but this number has an allow rule, which must win over the prefix.
        assertEquals("RECEIVED", status("09351112222", "hi", prefixes = listOf("0935")))
        // Short numbers: an advert from one gives SPAM, a verification code does not, and a known
        // contact sending the advert stays RECEIVED.
        assertEquals("SPAM", status("50001234", "Big sale today"))
        assertEquals("RECEIVED", status("50001234", "Your verification code is 4821"))
        assertEquals("RECEIVED", status("50001234", "Big sale today", known = true))
        // The pattern "lottery" matches "Lottery" regardless of case.
        assertEquals("SPAM", status("+447700900123", "You WON the Lottery!"))
        // A link alone, with no rule or phrase, is expected to give SPAM.
        assertEquals("SPAM", status("+447700900123", "Claim now at bit.ly/x1"))
        // No rule names 09121112222, and both regex rules were dropped, so BLOCKED must come from
        // the body.
        assertEquals("BLOCKED", status("09121112222", "برای لغو 11 ارسال کنید"))
    }

    @Test
    fun namedSendersAndPersianDigitRulesMatchAsWritten() {
        val named = SpamFilter.compile(
            listOf(BlockRuleEntity("1", "n", "EXACT_NUMBER", "Promo"), BlockRuleEntity("2", "n", "EXACT_NUMBER", "۰۹۱۲۰۰۰۱۱۱۱")),
            emptyList(), emptyList(),
        )
        // A named sender matches its rule without regard to case.
        assertEquals("BLOCKED", SpamFilter.evaluate("PROMO", "hi", false, named).status)
        // Persian digits in the rule must equal the ASCII digits of the sender.
        assertEquals("BLOCKED", SpamFilter.evaluate("09120001111", "hi", false, named).status)
        assertEquals("RECEIVED", SpamFilter.evaluate("Shop24", "hi", false, named).status)
    }

    @Test
    fun blankSenderAndEmptyBodyAreReceived() {
        // An empty sender with a null body is expected to come out as RECEIVED rather than throw.
        assertEquals("RECEIVED", status("", null))
        assertEquals("RECEIVED", status("+447700900123", ""))
    }
}
