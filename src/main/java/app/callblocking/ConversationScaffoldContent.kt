/*
 * Composable top app bar with the settings title and a back-navigation icon. The icon comes from
 * MessageScaffoldContent, built with the same NavController. The bar uses the theme's surface
 * color for its background and onSurface for the title.
 */
package app.callblocking

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.navigation.NavController

internal class ConversationScaffoldContent(private val navigator: NavController) {
    @OptIn(ExperimentalMaterial3Api::class)
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        TopAppBar(
            title = SettingsScreen.settingsTitleContent,
            navigationIcon = { MessageScaffoldContent(navigator)() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
            ),
        )
    }
}
