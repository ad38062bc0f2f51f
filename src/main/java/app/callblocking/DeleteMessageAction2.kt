/*
 * Confirm handler that passes the message to markMessageAsSpam on the blocked-messages view model,
 * then clears showDeleteDialog through setFlag.
 */
package app.callblocking

import com.evdezo.smsmanager.domain.model.Message
import androidx.compose.runtime.MutableState
import app.viewmodel.BlockedMessagesViewModel

internal class DeleteMessageAction2(
    private val viewModel: BlockedMessagesViewModel,
    private val message: Message,
    private val showDeleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.markMessageAsSpam(message)
        setFlag(showDeleteDialog, false)
        return kotlin.Unit
    }
}
