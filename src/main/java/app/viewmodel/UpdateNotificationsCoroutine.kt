/*
 * Stores the notifications flag under the notificationsEnabled key, then reloads settings on
 * success or publishes the failure's message as the error.
 */
package app.viewmodel

internal class UpdateNotificationsCoroutine(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.updateSetting("notificationsEnabled", enabled)
            .fold(
                onSuccess = {
                    viewModel.loadSettings()
                },
                onFailure = { error ->
                    viewModel._error.value = error.message
                }
            )
    }
}
