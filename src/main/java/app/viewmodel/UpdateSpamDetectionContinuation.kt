/*
 * Saves the spamDetectionEnabled setting, then reloads settings on success or stores the error
 * message.
 */
package app.viewmodel

internal suspend fun SettingsViewModel.updateSpamDetectionContinuation(value: Boolean) {
    val result = updateSetting("spamDetectionEnabled", value)
    result.fold(
        { loadSettings() },
        { error -> _error.value = error.message }
    )
}
