/*
 * Reads blocker settings from a private preferences file, either once through load or as a flow
 * that emits the whole config again after each preference change. Keyword and app lists are stored
 * as newline-separated strings, and blank entries are dropped when they are read back.
 */
package app.notification

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NotificationBlockerPrefs(context: Context) {
    val prefs = context.applicationContext.getSharedPreferences("notification_blocker", Context.MODE_PRIVATE)

    fun observe(): Flow<NotificationBlockerConfig> = callbackFlow {
        // A change to any key, even an unrelated one, reloads and emits the full config, and
        // trySend drops the value instead of suspending.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            trySend(load())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The initial value is sent after the listener is registered, so a change made after
        // registration still causes an emit.
        trySend(load())
        // The listener is removed when the collector cancels.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    fun load(): NotificationBlockerConfig {
        val enabled = prefs.getBoolean("enabled", false)
        // This flag separates keywords never set, where the defaults apply, from a list saved
        // empty, which matches nothing.
        val keywordsConfigured = prefs.getBoolean("keywords_configured", false)
        val keywords = if (keywordsConfigured) {
            prefs.getString("keywords", "")
                ?.split("\n")
                ?.filter { it.isNotBlank() }
                .orEmpty()
        } else {
            defaultKeywords
        }
        // For example, "a\n\nb" becomes the set {a, b}, and duplicate lines collapse into one
        // entry.
        val blockedApps = prefs.getString("blocked_apps", "")
            ?.split("\n")
            ?.filter { it.isNotBlank() }
            ?.toSet()
            .orEmpty()
        return NotificationBlockerConfig(enabled, keywords, blockedApps)
    }

    companion object {
        val defaultKeywords = listOf(
            "جایزه", "برنده", "قرعه کشی", "تبریک", "رایگان", "هدیه", "خرید",
            "پیشنهاد ویژه", "تخفیف", "فرصت طلایی", "جشنواره", "کد تخفیف",
            "شما انتخاب شده اید", "برنده شدید", "وام", "قرض", "شرط بندی",
            "کازینو", "پول مجازی", "دریافت جایزه", "افزایش اعتبار", "سود",
            "کارت هدیه", "loan", "free", "win", "prize", "lottery", "casino",
            "bonus", "discount", "coupon", "cash", "claim", "act now",
        )
    }
}
