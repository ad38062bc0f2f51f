/*
 * Draws the delete-confirm text button for one conversation. The click handler is a
 * DeleteConversationAction2 built from the view model, that conversation and both menu states.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation

@Composable
internal fun ConversationContent2(
    vm: ConversationListViewModel,
    conv: Conversation,
    menuExpanded: MutableState<Boolean>,
    selectedForMenu: MutableState<Conversation?>
) {
    TextButton(onClick = DeleteConversationAction2(vm, conv, menuExpanded, selectedForMenu)) {
        // The label comes from the shared singleton, which runs inside the button's RowScope.
        MessageComposableSingletons.deleteConfirmButton(this)
    }
}
