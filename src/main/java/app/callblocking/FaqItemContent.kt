/*
 * Draws one contact match as a clickable row with a person icon, the name and the number, and a
 * divider under it. The row's click hands the chosen match and three caller-owned states
 * (expanded, expandedIndex and clickCount) to ResetComposeStateAction. The caller supplies the
 * list and the index, so it decides which rows exist.
 */
package app.callblocking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.filter.ContactMatch

@Composable
internal fun FaqItemContent(
    items: List<ContactMatch>,
    expanded: MutableState<TextFieldValue>,
    expandedIndex: MutableState<List<ContactMatch>>,
    clickCount: MutableState<Boolean>,
    idx: Int
) {
    // idx must be a valid index into items, or this throws IndexOutOfBoundsException.
    val f = items[idx]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = ResetComposeStateAction(f, expanded, expandedIndex, clickCount))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Person,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        // weight(1f) gives this column the width left after the icon and the 12dp spacing. Long
        // names and numbers are then cut with an ellipsis instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = f.name,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge
            )
            // Left-to-right marks keep the number readable in RTL layouts
            Text(
                text = "\u200e" + f.number + "\u200e",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr)
            )
        }
    }
    // The divider sits outside the Row, so it spans the caller's layout below each item.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
