package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.ConversationDetailViewModel

/**
 * The overflow's "Mark as safe" item: closes the menu and clears the thread's spam flag, as "Not spam"
 * (ToggleMuteAction) does for a spam thread.
 */
internal class RecipientItemAction(
    private val viewModel: ConversationDetailViewModel,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = ToggleMuteAction(viewModel, true, expanded)()
}
