package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Preferences for pinned conversations. */
class PinnedConversationsPrefs(context: Context) {
    /**
     * Keys and values are both encrypted; the master key is created on first use.
     */
    private val prefs = EncryptedSharedPreferences.create(
        "pinned_conversations",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context.applicationContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /** Returns the list of pinned conversation thread ids, skipping blank entries. */
    fun getPinnedThreadIds(): List<String> {
        // Ids are kept as one newline-joined string; a missing key yields an empty list.
        val value = prefs.getString("pinned_thread_ids", "") ?: ""
        return value.split("\n").filter { t -> t.isNotBlank() }
    }

    /** Stores the pinned thread ids, newline-joined like getPinnedThreadIds reads them. */
    fun setPinnedThreadIds(ids: List<String>) {
        prefs.edit().putString("pinned_thread_ids", ids.joinToString("\n")).apply()
    }

    /** Observe the list of pinned thread ids; emits the current list first, then on every change. */
    fun observe(): Flow<List<String>> = callbackFlow {
        // Fires for any key in this file and re-reads the whole list.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            trySend(getPinnedThreadIds())
        }
        // Registered before the first read so a change in between still emits.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(getPinnedThreadIds())
        // Unregisters when the collector is cancelled.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
