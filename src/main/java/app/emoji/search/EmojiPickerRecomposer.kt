package app.emoji.search

import android.telephony.SubscriptionInfo
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Runs SimSelector again with the captured arguments, setting the lowest changed bit so that call
 * is not skipped.
 */
private class EmojiPickerRecomposer(
    private val subscriptions: List<SubscriptionInfo>,
    private val selectedSubscription: Int?,
    private val onEmojiSelected: (application: Int) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changedDefault: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        SimSelector(subscriptions, selectedSubscription, onEmojiSelected, modifier, p1, updateChangedFlags(changed or 1), changedDefault)
    }
}
