/*
 * A callback that first calls markThreadAsRead on the conversation view model, then passes the
 * shared flag with false to setMenuVisible.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.ConversationDetailViewModel

internal class DismissAndHideAction(
    private val controller: ConversationDetailViewModel,
    private val flagState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        controller.markThreadAsRead()
        setMenuVisible(flagState, false)
    }
}
