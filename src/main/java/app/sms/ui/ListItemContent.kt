/*
 * Captures all arguments for a list item and, when invoked as a composable, passes them to
 * listItem in constructor order, including the enabled flag and the content slot.
 */
package app.sms.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

internal class ListItemContent(
    private val title: String,
    private val subtitle: String?,
    private val startIcon: ImageVector?,
    private val endIcon: ImageVector?,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        listItem(
            title, subtitle, startIcon, endIcon, onClick,
            modifier, enabled, content
        )
    }
}
