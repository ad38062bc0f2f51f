package com.evdezo.smsmanager.domain.model

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BlockRuleTest {
    private fun msg(address: String, body: String = "hi", name: String? = null) =
        Message(threadId = "t", address = address, body = body, contactName = name)

    /**
     * The entity always has id 1 and name n; only type, pattern and enabled vary.
     */
    private fun rule(type: String, pattern: String, enabled: Boolean = true) =
        BlockRuleEntity("1", "n", type, pattern, enabled).toDomain()

    @Test
    fun eachRuleTypeMatchesAndMisses() {
        // The cases show the expected matching. EXACT_NUMBER ignores spaces, brackets, dashes and
        // +1, but not a different final digit. The text rules ignore case and surrounding spaces.
        // TEXT_INCLUDES_ALL_WORDS splits its pattern on commas. LINK_FILTERING with "ir" matches a
        // link to x.com but not one to camera.ir. The NUMBER_STARTS_WITH miss has the same number,
        // so its body alone stops the match. WILDCARD_NUMBER does not treat +98 as 0.
        val cases = listOf(
            Triple("EXACT_NUMBER", "+1 (555) 123-4567", msg("5551234567") to msg("5551234568")),
            Triple("NUMBER_STARTS_WITH", "0990", msg("09901234567") to msg("09901234567", "کد تایید 1234")),
            Triple("TEXT_STARTS_WITH", "promo", msg("x", "  PROMO today") to msg("x", "today promo")),
            Triple("TEXT_INCLUDES_ALL_WORDS", "free, gift", msg("x", "a FREE gift") to msg("x", "free only")),
            Triple("TEXT_ENDS_WITH", "stop 11", msg("x", "reply STOP 11 ") to msg("x", "stop 11 now")),
            Triple("LINK_FILTERING", "ir", msg("x", "see x.com") to msg("x", "see camera.ir")),
            Triple("NUMBER_PATTERN", "\\+98.*", msg("+98912") to msg("0912")),
            Triple("TEXT_PATTERN", "win\\d+", msg("x", "win123 now") to msg("x", "winner")),
            Triple("SENDER_NAME", "Bank", msg("x", name = "bank") to msg("Shop")),
            Triple("WILDCARD_NUMBER", "0912*", msg("09121234567") to msg("+98912123")),
        )
        for ((type, pattern, pair) in cases) {
            // The type string is the assertion message, so a failure names the rule type.
            assertTrue(type, rule(type, pattern).matches(pair.first))
            assertFalse(type, rule(type, pattern).matches(pair.second))
        }
        assertFalse(rule("EXACT_NUMBER", "5551234567", enabled = false).matches(msg("5551234567")))
        // A malformed regex is expected to match nothing rather than throw.
        assertFalse(rule("NUMBER_PATTERN", "[").matches(msg("[")))
        // An exact-number rule is expected not to match an alphanumeric sender.
        assertFalse(rule("EXACT_NUMBER", "5551234567").matches(msg("Shop")))
        // The wildcard pattern may itself start with +.
        assertTrue(rule("WILDCARD_NUMBER", "+98912*").matches(msg("+989121234567")))
    }

    @Test
    fun spamPatternsMatchIgnoringCaseAndSkipBadRegex() {
        // Regexes and plain phrases both match without regard to case, and a plain phrase matches
        // as a substring.
        assertTrue(SpamPattern(pattern = "win.*prize", isRegex = true).matches("You WIN a PRIZE"))
        assertTrue(SpamPattern(pattern = "free money").matches("get FREE MONEY"))
        assertFalse(SpamPattern(pattern = "(", isRegex = true).matches("("))
    }
}
