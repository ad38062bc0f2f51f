/*
 * Click action for a SIM menu entry.
 */
package app.emoji.search

import android.telephony.SubscriptionInfo
import androidx.compose.runtime.MutableState

class SimSelectAction(
    private val onSelected: (Int) -> Unit,
    private val subscription: SubscriptionInfo,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val id: Int = subscription.subscriptionId
        // Reports the subscription ID before collapsing the dropdown through its shared expanded
        // state.
        onSelected(id)
        expanded.value = false
    }
}
