package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Archived, muted and notifications-off thread ids, each list kept as PinnedConversationsPrefs keeps the pins. */
class ThreadStatePrefs(context: Context) {
    private val prefs = EncryptedSharedPreferences.create(
        "thread_states",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context.applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /** The thread ids stored under [key], newline-joined; a missing key yields an empty list. */
    fun getThreadIds(key: String): List<String> =
        (prefs.getString(key, "") ?: "").split("\n").filter { it.isNotBlank() }

    /** Adds [threadId] to the ids under [key], or takes it out when [on] is false. */
    fun setThreadId(key: String, threadId: String, on: Boolean) {
        val ids = getThreadIds(key) - threadId
        prefs.edit().putString(key, (if (on) ids + threadId else ids).joinToString("\n")).apply()
    }

    /** The ids under [key]: the current list first, then again on every change. */
    fun observe(key: String): Flow<List<String>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(getThreadIds(key)) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(getThreadIds(key))
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        const val ARCHIVED = "archived_thread_ids"
        const val MUTED = "muted_thread_ids"
        const val NOTIFICATIONS_OFF = "notifications_off_thread_ids"
    }
}
