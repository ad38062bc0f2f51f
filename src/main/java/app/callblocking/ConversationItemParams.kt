/*
 * Composer callback that calls ActionBanner again with the captured modifier, title, subtitle,
 * thread id and click action.
 */
package app.callblocking

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ConversationItemParams(
    private val modifier: o1.c_2,
    private val title: String,
    private val subtitle: String,
    private val threadId: Long,
    private val onClick: Function0<Unit>,
    private val flags: Int,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Bit 0 is set on the first flag word only; the second word comes from the changed field,
        // unchanged, because this local shadows its name.
        val changed = updateChangedFlags(flags or 1)
        ActionBanner(modifier, title, subtitle, threadId, onClick, composer, changed, this.changed)
    }
}
