package app.viewmodel

import app.result.AppError

internal class SettingsThemeLoadHandler(
    private val viewModel: SettingsViewModel
) : (AppError) -> Unit {
    /**
     * Failure branch; puts the error's message into _error for the screen to show.
     */
    override fun invoke(error: AppError) {
        viewModel._error.value = error.message
    }
}
