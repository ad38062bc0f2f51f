/*
 * Composable back button that runs NavigateBackAction on the given NavController and draws
 * SettingsScreen.backButtonContent.
 */
package app.callblocking

import androidx.compose.material3.IconButton
import androidx.navigation.NavController

/** Navigation icon of the top app bar. */
internal class MessageScaffoldContent(private val navigator: NavController) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        IconButton(
            onClick = NavigateBackAction(navigator),
            content = SettingsScreen.backButtonContent,
        )
    }
}
