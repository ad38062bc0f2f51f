package app.repository

import app.prefs.BroadcastReceiverHelper
import app.prefs.PrefsChangeListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Whether call blocking is switched on: the "enabled" flag of the call-blocking preferences. */
class CustomPermitListRepositoryImpl(private val helper: BroadcastReceiverHelper) {
    fun isEnabled() = helper.prefs.getBoolean("enabled", false)

    fun setEnabled(enabled: Boolean) = helper.prefs.edit().putBoolean("enabled", enabled).apply()

    /** Emits the current flag, then again on every change of the preferences. */
    fun observeEnabled(): Flow<Boolean> = callbackFlow {
        val listener = PrefsChangeListener(this, helper, 0)
        helper.prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(isEnabled())
        awaitClose { helper.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
