/*
 * Wraps the settings view model as a Boolean callback that passes each value to setSettingEnabled.
 */
package app.callblocking

import app.viewmodel.SettingsViewModel

class BlockingToggleReference(private val viewModel: SettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean): Unit {
        viewModel.setSettingEnabled(enabled)
    }
}
