/*
 * Success handler for a theme update: ignores the Unit value and reloads settings.
 */
package app.viewmodel

internal class SettingsThemeResultHandler(
    private val viewModel: SettingsViewModel
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        viewModel.loadSettings()
    }
}
