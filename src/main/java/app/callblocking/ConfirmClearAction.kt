/*
 * Confirm handler that hides the dialog, deletes the conversation through the view model, then
 * pops one entry off the back stack.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

private class ConfirmClearAction(
    private val viewModel: app.viewmodel.ConversationDetailViewModel,
    private val refresher: NavController,
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        viewModel.deleteConversation()
        refresher.popBackStack()
    }
}
