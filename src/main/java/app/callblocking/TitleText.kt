/*
 * Renders a title string in small body text, using the muted on-surface-variant colour.
 */
package app.callblocking

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.Typography

@Composable
internal fun TitleText(settingsTitle: String) {
    Text(
        text = settingsTitle,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = Typography.bodySmall
    )
}
