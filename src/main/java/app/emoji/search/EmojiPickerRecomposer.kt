/*
 * Holds a subscription list, an optional selected value, a callback taking an Int and a modifier,
 * and passes all four to SimSelector when invoked inside composition.
 */
package app.emoji.search

import android.telephony.SubscriptionInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Runs SimSelector again with the captured arguments.
 */
private class EmojiPickerRecomposer(
    private val subscriptions: List<SubscriptionInfo>,
    private val selectedSubscription: Int?,
    private val onEmojiSelected: (application: Int) -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        SimSelector(subscriptions, selectedSubscription, onEmojiSelected, modifier)
    }
}
