package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.SpamMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message

/** The "not spam" item of a spam message's menu: clears the message's spam flag, then closes the menu. */
internal class MarkNotSpamAction(
    private val viewModel: SpamMessagesViewModel,
    private val message: Message,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.markAsNotSpam(message.id)
        dialogVisible.value = false
    }
}
