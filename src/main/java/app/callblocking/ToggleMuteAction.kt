package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.ConversationDetailViewModel

/**
 * The overflow's "Report spam" / "Not spam" item: closes the menu and flips the thread's spam flag.
 * With no message loaded nothing is marked.
 */
internal class ToggleMuteAction(
    private val viewModel: ConversationDetailViewModel,
    private val isSpam: Boolean,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        viewModel.messages.value.firstOrNull()?.let { viewModel.setThreadSpam(it, !isSpam) }
    }
}
