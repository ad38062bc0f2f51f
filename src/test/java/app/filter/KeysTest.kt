/*
 * Unit tests for the key and normalising helpers: thread keys built from addresses, message keys
 * built from address, body and time, and the rules that drop malformed phone numbers and keywords.
 */
package app.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class KeysTest {
    @Test
    fun threadAndMessageKeys() {
        // A +98 form with spaces and a leading-zero local form give the same key. An alphanumeric
        // sender is lowercased, and a blank address gives thread_unknown.
        assertEquals("thread_9123456789", ThreadKeys.threadKey("+98 912 345 6789"))
        assertEquals("thread_9123456789", ThreadKeys.threadKey("09123456789"))
        assertEquals("thread_mci", ThreadKeys.threadKey("MCI"))
        assertEquals("thread_unknown", ThreadKeys.threadKey(" "))
        // The address is trimmed. Times 10 000 and 14 999 share a key, but 15 000 does not.
        assertEquals(MessageKeys.messageKey("a", "b", 10_000), MessageKeys.messageKey(" a ", "b", 14_999))
        assertNotEquals(MessageKeys.messageKey("a", "b", 10_000), MessageKeys.messageKey("a", "b", 15_000))
    }

    @Test
    fun malformedNumbersAndKeywordsAreDropped() {
        // Semicolons, commas and newlines split the list, and dashes are removed. The short "12"
        // and the non-numeric "abc" are dropped, and the two spellings of one number collapse to a
        // single entry.
        assertEquals(listOf("09121112222"), PhoneNormalizer.parseSpamPrefixes("0912-111-2222; 12\nabc,09121112222"))
        assertEquals("98990", PhoneNormalizer.joinPrefixes(listOf("+98 990", "1", "98990")))
        assertNull(PhoneNormalizer.normalizePhone("1".repeat(16)))
        assertNull(PhoneNormalizer.normalizeKeyword("k".repeat(65)))
    }
}
