/*
 * Saves the blocking-enabled setting, then reloads settings on success or stores the error message
 * on failure.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    fun SettingsViewModel.updateBlockingEnabled(enabled: Boolean) {
        viewModelScope.launch {
            val result = updateSetting("blockingEnabled", enabled)
            // Settings are reloaded only when the write succeeds, so a failed write leaves the
            // loaded settings untouched.
            result.fold(
                onSuccess = { loadSettings() },
                onFailure = { error -> _error.value = error.message }
            )
        }
    }
