/*
 * Composer callback that calls SpamBanner again with the captured title and dismiss action.
 */
package app.callblocking

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ConversationDialogContent(
    private val title: String,
    private val onDismiss: Function0<Unit>,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The Int argument is ignored, and the captured flags get bit 0 set on every call.
        val changed = updateChangedFlags(flags or 1)
        SpamBanner(title, onDismiss, composer, changed)
    }
}
