/*
 * Shows a check mark beside a SIM entry only when it is the selected subscription.
 */
package app.emoji.search

import android.telephony.SubscriptionInfo
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun SelectedSimIcon(
    subscription: SubscriptionInfo,
    selectedId: Int?
) {
    val id = subscription.subscriptionId
    // A null selection shows no mark for any SIM.
    if (selectedId != null && id == selectedId) {
        Icon(imageVector = Icons.Default.Check, contentDescription = null)
    }
}
