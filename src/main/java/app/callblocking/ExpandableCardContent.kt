/*
 * Draws a card body made of a header row and a section below it that animates open and closed. The
 * header shows an icon, a title whose string resource id is expandedCount, and a chevron chosen by
 * isExpanded. The same flag drives AnimatedVisibility, which shows ExpandableCardItems(itemCount)
 * underneath. The flag is passed in rather than held here, so the caller does the toggling and
 * builds this object again with the new value.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import app.ui.theme.AppTheme

internal class ExpandableCardContent(
    private val isExpanded: Boolean,
    private val expandedCount: Int,
    private val itemCount: Int
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    m0.v_2.a(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives the title all the width left over by the fixed-size icon and
                // spacer, which keeps the chevron at the row's end.
                Text(
                    text = stringResource(expandedCount),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = AppTheme.typography.titleMedium
                )
                // ExpandLess while open and ExpandMore while closed, so the arrow shows which way
                // the section can move next.
                if (isExpanded) {
                    Icon(
                        Icons.Filled.ExpandLess,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                } else {
                    Icon(
                        Icons.Filled.ExpandMore,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Entering grows the height while fading in and exiting shrinks it while fading out;
            // once isExpanded is false, the items leave composition after the exit animation ends.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
                content = {
                    ExpandableCardItems(itemCount)
                }
            )
        }
    }
}
