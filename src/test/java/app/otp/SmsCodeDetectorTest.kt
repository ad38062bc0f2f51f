/*
 * Tests which texts count as one-time-code messages, found by keyword or code pattern, in English
 * and in Persian with Persian digits.
 */
package app.otp

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SmsCodeDetectorTest {
    @Test
    fun keywordOrCodePatternMakesAnOtp() {
        assertTrue(SmsCodeDetector.isOtpMessage("Your Verification Code is 1234"))
        assertTrue(SmsCodeDetector.isOtpMessage("کد: ۴۸۲۱۹"))
        assertTrue(SmsCodeDetector.isOtpMessage("CODE: 482193"))
    }

    @Test
    fun plainTextBlankBodyAndLongDigitRunAreNot() {
        assertFalse(SmsCodeDetector.isOtpMessage("50% off everything this week"))
        assertFalse(SmsCodeDetector.isOtpMessage("   "))
        assertFalse(SmsCodeDetector.isOtpMessage(null))
        // An 11-digit run after the keyword is too long to count as a code. Null and blank bodies
        // never count.
        assertFalse(SmsCodeDetector.isOtpMessage("code: 12345678901"))
    }
}
