/*
 * Draws the new-message screen's header: a TopAppBar titled by MessageComposables.newMessageTitle,
 * with a back button that calls onBack as its navigation icon.
 */
package app.callblocking

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

internal class ConversationBottomBar(
    private val onBack: () -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val navigationIcon: @Composable () -> Unit = { IconButton(onBack, content = MessageComposables.backButton) }
        // The container and title colors come from the current MaterialTheme, so the bar follows
        // whichever color scheme the theme supplies.
        val containerColor = MaterialTheme.colorScheme.surface
        val titleContentColor = MaterialTheme.colorScheme.onSurface
        TopAppBar(
            MessageComposables.newMessageTitle,
            navigationIcon = navigationIcon,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor, titleContentColor = titleContentColor),
        )
    }
}
