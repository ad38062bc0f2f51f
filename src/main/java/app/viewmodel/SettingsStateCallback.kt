/*
 * Copies a failed operation's error message into the settings view model's error state.
 */
package app.viewmodel

import app.result.AppError

private class SettingsStateCallback(
    private val viewModel: SettingsViewModel
) : (AppError) -> Unit {
    override fun invoke(it: AppError) {
        viewModel._error.value = it.message
    }
}
