package app.otp

/**
 * Centralised OTP/SMS-code detection logic.
 *
 * Rules:
 * 1. If the message contains at least one known OTP keyword → true.
 * 2. Otherwise, if it contains "کد" or "code" followed by a colon and
 *    4–10 digits (Latin, Persian or Arabic-Indic) → true.
 * 3. Else → false.
 */
object SmsCodeDetector {

    /** Keywords that strongly indicate an OTP/verification SMS */
    private val otpKeywords = listOf(
        // Persian
        "کد تایید",
        "کد ورود",
        "کد فعال",
        "کد امنیت",
        "کد یکبار",
        "رمز یکبار",
        "رمز یک بار",
        "رمز پویا",
        "رمزپویا",
        "کد اعتبارسنجی",
        // English
        "otp",
        "verification code",
        "login code",
        "activation code",
        "security code",
        "one-time password",
        "one time password",
        "confirm code",
    )

    /**
     * Regex that looks for "کد" or "code", a colon (ASCII or full-width),
     * then 4–10 Latin, Persian or Arabic-Indic digits.
     */
    private val codePattern = Regex(
        // The digit run must NOT be immediately followed by another digit,
        // an Arabic-block character or a Latin letter
        """(کد|code)\s*[:：]\s*[0-9۰-۹٠-٩]{4,10}(?![0-9۰-۹٠-٩؀-ۿa-zA-Z])""",
    )

    /**
     * @param body The message text; may be null.
     * @return true if the message looks like an OTP / SMS verification code.
     */
    fun isOtpMessage(body: String?): Boolean {
        // Null, empty and whitespace-only bodies are never OTP messages.
        if (body.isNullOrBlank()) return false

        // The keywords are all lowercase, so lowercasing makes English matches case-insensitive;
        // "CODE: 4821" also reaches the pattern as "code: 4821".
        val lowerBody = body.lowercase()

        // Check 1: contains at least one known OTP keyword
        val hasKeyword = otpKeywords.any { keyword ->
            lowerBody.contains(keyword, ignoreCase = false)
        }

        // The pattern runs only when no keyword is found. "code: 12345678901" does not match,
        // because every run of 4 to 10 digits is followed by another digit.
        if (hasKeyword) return true

        // Check 2: contains a digit sequence that looks like a code
        return codePattern.containsMatchIn(lowerBody)
    }
}
