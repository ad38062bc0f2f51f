/*
 * Confirm handler that asks the view model to delete one spam message by its id, then hides the
 * confirmation dialog.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.SpamMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message

internal class DeleteMessageAction(
    private val viewModel: SpamMessagesViewModel,
    private val message: Message,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteSpamMessage(message.id)
        dialogVisible.value = false
    }
}
