/*
 * Composer callback that calls ComposeSupport.ShowItemDialog again with the captured context,
 * title, back callback and select callback.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ConversationTopBarContent3(
    private val context: Context,
    private val title: String,
    private val onBack: Function0<Unit>,
    private val onSelect: Function1<String, Unit>,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The composer's own Int argument is ignored, and the captured flags get bit 0 set.
        val changed = updateChangedFlags(flags or 1)
        ComposeSupport.ShowItemDialog(context, title, onBack, onSelect, composer, changed)
    }
}
