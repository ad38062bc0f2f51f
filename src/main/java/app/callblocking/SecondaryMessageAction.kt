package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.BlockedMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message

/** The "unblock sender" item of a blocked message's menu: drops the sender's rules, then closes the menu. */
internal class SecondaryMessageAction(
    private val viewModel: BlockedMessagesViewModel,
    private val message: Message,
    private val menuVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.unblockSender(message)
        setMenuVisible(menuVisible, false)
    }
}
