/*
 * Checks how links found in message text are classed: shortener hosts, scam domains, domains
 * outside the common list, and text with no link at all.
 */
package app.links2

import app.links.UrlFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LinkAnalyzerTest {
    @Test
    fun shortenerAndScamLinksAreFlagged() {
        // go.bit.ly is found while notbit.ly is not, so sharing a string ending is not enough to
        // match.
        assertEquals(setOf("go.bit.ly"), UrlFilter.findShortenerHosts("https://go.bit.ly/a notbit.ly/b"))
        val short = LinkAnalyzer.analyze("claim at bit.ly/x")
        assertTrue(short.usesShortener && !short.usesScamDomain)
        assertTrue(LinkAnalyzer.analyze("verify at secure-login.xyz").usesScamDomain)
        val plain = LinkAnalyzer.analyze("see google.com")
        assertTrue(plain.hasLink && plain.uncommonDomains.isEmpty() && !plain.usesShortener)
        assertFalse(LinkAnalyzer.analyze("no links here").hasLink)
        // The scheme's case is ignored. A subdomain of a common domain stays common, but a brand
        // name sitting under another domain is listed as uncommon.
        assertTrue(LinkAnalyzer.analyze("Https://bit.ly/x").usesShortener)
        assertTrue(LinkAnalyzer.analyze("see accounts.google.com").uncommonDomains.isEmpty())
        assertEquals(listOf("paypal.evil-site.com"), LinkAnalyzer.analyze("see paypal.evil-site.com").uncommonDomains)
    }
}
