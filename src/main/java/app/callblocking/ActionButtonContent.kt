/*
 * Renders an icon button that runs the given onClick, drawn with actionButtonIcon.
 */
package app.callblocking

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ActionButtonContent(
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, content = actionButtonIcon)
}
