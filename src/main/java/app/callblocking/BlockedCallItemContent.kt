/*
 * Renders one row of a blocked-call list, with the caller's number on the left, its formatted
 * timestamp on the right, and a divider below.
 */
package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.Typography
import app.links.DateFormatter
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity

class BlockedCallItemContent(
    private val blockedCalls: List<BlockedCallEntity>
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must fall within blockedCalls; an index out of range throws instead of drawing
        // nothing.
        val call = blockedCalls[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(call.number, style = Typography.bodyLarge)
            Text(
                DateFormatter.formatDateTime(call.timestamp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = Typography.labelSmall
            )
        }
        // The divider sits outside the Row, so it spans the full width under every entry,
        // including the last one.
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }
}
