/*
 * Keeps the app settings in _settings for the UI and writes each change through updateSetting. At
 * construction it starts a one-shot load and also collects the observed settings stream with
 * SettingsCollector, so values can arrive by either path. Each setter sends one key and value. It
 * copies that value into the local settings only when the write succeeds, and otherwise stores the
 * failure message in _error.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.GetSettingsUseCase
import app.settings.ObserveSettingsUseCase
import app.settings.UpdateSettingUseCase
import app.settings.UpdateSettingsUseCase
import app.ui.theme.ThemeMode
import com.evdezo.smsmanager.domain.model.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Settings: read and update app settings (language, theme, notifications, etc.).
 */
class SettingsViewModel(
    private val getSettings: GetSettingsUseCase,
    private val observeSettings: ObserveSettingsUseCase,
    updateSettings: UpdateSettingsUseCase,
    internal val updateSetting: UpdateSettingUseCase
) : ViewModel() {

    /**
     * Starts as the default AppSettings(), so observers see defaults until the load or the stream
     * delivers values.
     */
    @JvmField internal val _settings = MutableStateFlow(AppSettings())
    val settings: StateFlow<AppSettings> = _settings

    private val _isLoading = MutableStateFlow(false)
    /**
     * Exposed as status. Only loadSettings sets this flag; the setters never touch it.
     */
    val status: StateFlow<Boolean> = _isLoading

    internal val _error = MutableStateFlow<String?>(null)

    init {
        loadSettings()
        viewModelScope.launch {
            observeSettings().collect(SettingsCollector(this@SettingsViewModel))
        }
    }

    /**
     * The loading flag is cleared before the result is examined, so it ends on both success and
     * failure.
     */
    fun loadSettings() {
        viewModelScope.launch {
            _isLoading.value = true
            val result = getSettings()
            _isLoading.value = false
            result.fold(
                onSuccess = {
                    _settings.value = it
                },
                onFailure = {
                    _error.value = it.message
                }
            )
        }
    }

    /**
     * A null text is sent to the store as null but kept locally as an empty string through
     * orEmpty.
     */
    fun setSettingText(text: String?) {
        viewModelScope.launch {
            // Local state changes only after the store succeeds.
            updateSetting(AppSettingsKeys.RINGTONE, text)
                .onSuccess {
                    _settings.value = _settings.value.copy(notificationRingtone = text.orEmpty())
                }
                .onFailure { _error.value = it.message }
        }
    }

    fun setSettingEnabled(enabled: Boolean) {
        viewModelScope.launch {
            updateSetting(AppSettingsKeys.BLOCKING_ENABLED, enabled)
                .onSuccess { _settings.value = _settings.value.copy(blockingEnabled = enabled) }
                .onFailure { _error.value = it.message }
        }
    }

    fun setFontScaleStep(value: Int) {
        viewModelScope.launch {
            // The value is stored as given; the store clamps it to 0..10.
            updateSetting(AppSettingsKeys.FONT_SCALE, value)
                .onSuccess { _settings.value = _settings.value.copy(fontScaleStep = value) }
                .onFailure { _error.value = it.message }
        }
    }

    fun setThemeMode(mode: ThemeMode) {
        viewModelScope.launch {
            // The enum is stored as its name string, while the local state keeps the enum value
            // itself.
            updateSetting(AppSettingsKeys.THEME_MODE, mode.name)
                .onSuccess { _settings.value = _settings.value.copy(themeMode = mode) }
                .onFailure { _error.value = it.message }
        }
    }

    fun setLanguageCode(code: String) {
        viewModelScope.launch {
            updateSetting(AppSettingsKeys.LANGUAGE_CODE, code)
                .onSuccess { _settings.value = _settings.value.copy(language = code) }
                .onFailure { _error.value = it.message }
        }
    }

    fun setNotificationEnabled(enabled: Boolean) {
        viewModelScope.launch {
            updateSetting(AppSettingsKeys.NOTIFICATIONS_ENABLED, enabled)
                .onSuccess { _settings.value = _settings.value.copy(notificationsEnabled = enabled) }
                .onFailure { _error.value = it.message }
        }
    }

    fun updateNotificationsEnabled(enabled: Boolean) {
        // Delegates to UpdateNotificationsCoroutine, which is invoked as a function with this view
        // model and the flag.
        viewModelScope.launch { UpdateNotificationsCoroutine(this@SettingsViewModel, enabled)() }
    }

    fun updateSpamDetection(enabled: Boolean) {
        viewModelScope.launch { updateSpamDetectionContinuation(enabled) }
    }
}
