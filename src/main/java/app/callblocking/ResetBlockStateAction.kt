/*
 * Closes a dialog and, when either the blocked or the reported state is true, turns off both the
 * blocked-only and spam-only filters on the conversation list view model.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.ConversationListViewModel

class ResetBlockStateAction(
    private val viewModel: ConversationListViewModel,
    private val dialogVisible: MutableState<Boolean>,
    private val isBlocked: State<Boolean>,
    private val isReported: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        if (isBlocked.readStateValue() || isReported.readSettingValue()) {
            viewModel.setShowBlockedOnly(false)
            viewModel.setShowSpamOnly(false)
        }
    }
}
