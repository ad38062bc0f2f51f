/*
 * Menu action that closes the menu and asks the view model to set the spam-only filter to the
 * opposite of allMessages.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.ConversationListViewModel

private class DisableAndUpdateAction(
    private val vm: ConversationListViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val allMessages: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        // The value is read when the click happens, so true becomes false.
        val newVal = !allMessages.value
        vm.setShowSpamOnly(newVal)
    }
}
