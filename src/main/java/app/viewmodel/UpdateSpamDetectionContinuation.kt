package app.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.updateSpamDetectionContinuation(value: Boolean) {
    // On success the settings are reloaded; on failure the error message goes into state.
    val result = updateSettingUseCase.update("spamDetectionEnabled", value)
    result.fold(
        { refreshSettings() },
        { error -> _state.update { s -> s.copy(error = error.message) } }
    )
}
