/*
 * Renders one call-blocking rule as a lazy-list row with the rule's pattern text and a delete
 * button, followed by a divider. The row index from the list selects the rule in the captured
 * rules list, and a tap on the button asks the view model to delete that rule by its id.
 */
package app.callblocking

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import app.viewmodel.CallBlockViewModel
import app.ui.theme.AppTypography

class CallBlockRuleItem(
    private val rules: List<CallBlockRuleEntity>,
    private val onDelete: CallBlockViewModel,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within the bounds of rules, or this lookup throws.
        val entity = rules[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(entity.pattern, fontWeight = l2.g0_2.t, style = AppTypography.bodyLarge)
            // The click lambda captures this row's entity, so the id deleted is always the one
            // shown in the row.
            IconButton(onClick = { onDelete.deleteRule(entity.id) }) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
    }
}
