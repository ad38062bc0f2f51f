/*
 * Supplies localized reason texts for blocked messages from the app context's string resources.
 * Each function falls back to a fixed English text if the lookup throws.
 */
package app.filter

import app.links.AppContext
import com.noads.app.R

/** Human-readable context strings for blocked-by-rule events. */
object SpamReasons {

    private fun ctx() = AppContext.context()

    fun hardPrefixReason(match: String): String {
        val context = ctx()
        return try {
            // The matched prefix fills the resource's format argument; the fallback shows it after
            // a plus sign.
            context.getString(R.string.spam_reason_hard_prefix, match)
        } catch (e: Exception) {
            "Sender number starts with a known spam prefix (+$match)"
        }
    }

    fun shortNumberReason(digits: Int): String {
        val context = ctx()
        return try {
            // digits is the sender's digit count, passed to the string resource as an integer
            // format argument.
            context.getString(R.string.spam_reason_short_number, digits)
        } catch (e: Exception) {
            "Sender number is a short code (only $digits digits)"
        }
    }

    fun blockedByRuleReason(): String {
        val context = ctx()
        return try {
            context.getString(R.string.spam_reason_blocked_by_rule)
        } catch (e: Exception) {
            "Blocked by rule"
        }
    }

    fun spamSenderReason(): String {
        val context = ctx()
        return try {
            context.getString(R.string.spam_reason_spam_sender)
        } catch (e: Exception) {
            "Sender sends spam"
        }
    }
}
