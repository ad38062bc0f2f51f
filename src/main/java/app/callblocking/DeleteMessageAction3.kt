/*
 * Dialog handler that passes the captured message to BlockedMessagesViewModel.markMessageAsSpam,
 * then hides the dialog by setting showDialog to false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.BlockedMessagesViewModel

private class DeleteMessageAction3(
    private val viewModel: BlockedMessagesViewModel,
    private val message: com.evdezo.smsmanager.domain.model.Message,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            viewModel.markMessageAsSpam(message)
            showDialog.value = false
        }
    }
