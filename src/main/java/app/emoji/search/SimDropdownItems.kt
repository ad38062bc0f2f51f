/*
 * Emits one dropdown menu item per subscription, each with a SIM icon, a name label, a check mark
 * when selected and a click action that reports the subscription ID and closes the menu.
 */
package app.emoji.search

import android.telephony.SubscriptionInfo
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.SimDropdownItems(
    subscriptions: List<SubscriptionInfo>,
    onSelect: (Int) -> Unit,
    expanded: MutableState<Boolean>,
    selectedId: Int?
) {
    subscriptions.forEachIndexed { index, subscription ->
        val defaultName = "SIM ${index + 1}"
        val displayName: CharSequence? = subscription.displayName
        val safeName: String = if (displayName == null) {
            defaultName
        } else {
            displayName.toString()
        }
        DropdownMenuItem(
            text = { SimLabel(safeName) },
            leadingIcon = SimChooserComposables.chooseSimIcon,
            trailingIcon = { SelectedSimIcon(subscription, selectedId) },
            onClick = SimSelectAction(
                onSelected = onSelect,
                subscription = subscription,
                expanded = expanded
            )
        )
    }
}
