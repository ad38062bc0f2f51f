/*
 * Saves the theme's enum name under "themeMode". On success it reloads settings; on failure it
 * puts the error message in _error.
 */
package app.viewmodel

import app.ui.theme.ThemeMode

internal suspend fun SettingsViewModel.updateThemeModeCoroutine(themeMode: ThemeMode) {
    updateSetting("themeMode", themeMode.name)
        .fold(
            SettingsThemeResultHandler(viewModel = this),
            SettingsThemeLoadHandler(viewModel = this)
        )
}
