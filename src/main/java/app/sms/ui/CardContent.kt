/*
 * Draws one card row, with 12dp horizontal and 3dp vertical padding, whose children are spread
 * across the width by SpaceBetween and centered vertically. The first child groups an optional top
 * icon with a title and an optional subtitle. An optional bottom icon and then optional extra
 * content follow as further children of the same row. Any null part is skipped.
 */
package app.sms.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

internal class CardContent(
    private val bottomIcon: ImageVector?,
    private val content: (@Composable () -> Unit)?,
    private val topIcon: ImageVector?,
    private val title: String,
    private val titleColor: Color,
    private val subtitle: String?
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        val modifier: Modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp)

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

        // This inner row keeps the top icon and the text column together, so SpaceBetween moves
        // them as one child.
        Row(verticalAlignment = Alignment.CenterVertically) {

            // With no top icon, the text starts at the padded edge, because the 16dp gap is the
            // icon's own end padding.
            topIcon?.let {
                Icon(
                    imageVector = it, contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp).size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Column {
                Text(
                    text = title,
                    color = titleColor,
                    style = AppTheme.Typography.bodyLarge
                )

                subtitle?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTheme.Typography.bodySmall
                    )
                }
            }
        }

        // The bottom icon is a child of the outer row, so SpaceBetween places it apart from the
        // title group; if content is also given, the icon sits between the two.
        bottomIcon?.let {
                Icon(
                    imageVector = it, contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

        // scope is unused.
        content?.invoke()

        }
    }
}
