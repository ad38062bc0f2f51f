/*
 * Handles a failure by copying the error's message into the settings view model's error state.
 */
package app.viewmodel

import app.result.AppError

private class SettingsValueUpdater(
    private val viewModel: SettingsViewModel
) : (AppError) -> Unit {
    override fun invoke(p1: AppError) {
        viewModel._error.value = p1.message
    }
}
