package app.viewmodel

/**
 * Callback that reloads the settings of [SettingsViewModel].
 */
private class SettingsRefreshCallback(private val viewModel: SettingsViewModel) : (Unit) -> Unit {
    /**
     * The Unit argument is ignored, which lets this serve as a success handler.
     */
    override fun invoke(it: Unit) {
        viewModel.loadSettings()
    }
}
