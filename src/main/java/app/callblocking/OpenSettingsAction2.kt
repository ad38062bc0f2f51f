/*
 * Menu callback that navigates to the settings route, then sets the dialog state to false.
 */
package app.callblocking

import androidx.navigation.NavController

internal class OpenSettingsAction2(
    private val navigator: NavController,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate("settings"); dialogState.value = false
    }
}
