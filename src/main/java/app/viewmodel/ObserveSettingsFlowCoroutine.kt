/*
 * Maps each settings value into a SettingsConfig stored in _config; only themeMode is converted,
 * through parseThemeMode, and the other fields are copied.
 */
package app.viewmodel

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun SettingsViewModel.observeSettingsFlow() {
    // Suspends for as long as the flow emits; distinctUntilChanged skips values equal to the
    // previous one, so _config is not rebuilt for them.
    observeSettings().distinctUntilChanged().collect { settings ->
        _config.value = SettingsConfig(
            themeMode = parseThemeMode(settings.themeMode),
            fontScale = settings.fontScale,
            hideLinkPreviews = settings.hideLinkPreviews,
            autoDeleteEnabled = settings.autoDeleteEnabled,
            autoDeleteDays = settings.autoDeleteDays,
            isDefaultSmsApp = settings.isDefaultSmsApp,
            skipSmsPermission = settings.skipSmsPermission,
            bubbleStyle = settings.bubbleStyle,
            readReceipts = settings.readReceipts,
            deliveryReports = settings.deliveryReports
        )
    }
}
