package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.ConversationDetailViewModel

/**
 * The overflow's "Mark as safe" item: closes the menu and clears the thread's spam flag.
 */
internal class RecipientItemAction(
    private val viewModel: ConversationDetailViewModel,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        viewModel.messages.value.firstOrNull()?.let { viewModel.setThreadSpam(it, false) }
    }
}
