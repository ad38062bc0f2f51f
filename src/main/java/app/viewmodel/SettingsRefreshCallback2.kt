/*
 * Reloads settings in the settings view model whenever invoked and ignores its Unit argument.
 */
package app.viewmodel

private class SettingsRefreshCallback2(
    private val viewModel: SettingsViewModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.loadSettings()
    }
}
