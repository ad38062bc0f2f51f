/*
 * Deletes the given message through the blocked-messages view model by its id, then hides the
 * dialog by clearing its visibility flag.
 */
package app.callblocking

import app.viewmodel.BlockedMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message
import androidx.compose.runtime.MutableState

class DeleteSpamAction(
    private val repository: BlockedMessagesViewModel,
    private val message: Message,
    private val dialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val id = message.id
        repository.deleteMessageById(id)
        setDialogVisible(dialogVisible, false)
    }
}
