/*
 * Offers a SIM choice only when more than one subscription is present: an icon button opens a
 * dropdown, and a small label under it names the currently selected subscription. The open or
 * closed flag lives in one remembered boolean that the button, the menu's dismiss handler and
 * SimDropdownItems all share; SimDropdownItems also receives onSelect and the selected id.
 */
package app.emoji.search

import android.telephony.SubscriptionInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SimSelector(
    simList: List<SubscriptionInfo>,
    selectedId: Int?,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // With zero or one subscription nothing is drawn.
    if (simList.size > 1) {
        val expandedState = remember { mutableStateOf(false) }
        var expanded by expandedState
        // A null selectedId, or one not in the list, leaves selected null and the name empty.
        val selected = simList.find { it.subscriptionId == selectedId }
        // Prefers the display name, then the carrier name, else empty; an empty or blank result
        // hides the label below.
        val name = selected?.displayName?.toString() ?: selected?.carrierName?.toString() ?: ""

        Box(modifier = modifier) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                IconButton(
                    onClick = { expanded = true },
                    modifier = Modifier.size(40.dp)
                ) {
                    SimChooserComposables.chooseSimIcon()
                }
                if (name.isNotBlank()) {
                    // A fixed 48dp width with one ellipsized line keeps long names from widening
                    // the column.
                    Text(
                        text = name,
                        modifier = Modifier.width(48.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 9.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                SimDropdownItems(simList, onSelect, expandedState, selectedId)
            }
        }
    }
}
