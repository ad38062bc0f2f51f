/*
 * Composable dropdown menu for a message: the view details item comes first and the delete item
 * comes last, and the two middle items appear only when isIncoming is false. Each item takes its
 * label and leading icon from MessageMenuLambdas. The three action items each capture the view
 * model, the message and the dialog flag; they are not remembered, so they are rebuilt on every
 * recomposition.
 */
package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evdezo.smsmanager.domain.model.Message
import app.viewmodel.BlockedMessagesViewModel

class ConversationMenuContent(
    private val isIncoming: Boolean,
    private val isDialogOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>,
    private val actions: BlockedMessagesViewModel,
    private val message: Message
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The first item's click handler is remembered across recompositions
        // Created once per slot, so later recompositions keep the handler that captured the
        // first isDialogOpen and isMenuOpen instances.
        val onDialogClick = remember { DialogDismissAction(isDialogOpen, isMenuOpen) }
        DropdownMenuItem(
            MessageMenuLambdas.viewDetailsButton,
            onDialogClick,
            leadingIcon = MessageMenuLambdas.iconOnlyButtonD
        )
        // Incoming messages skip the not-spam and unblock items, so their menu shows two entries
        // instead of four.
        if (!isIncoming) {
            DropdownMenuItem(
                MessageMenuLambdas.markNotSpamItem,
                DeleteMessageAction2(actions, message, isDialogOpen),
                leadingIcon = MessageMenuLambdas.iconOnlyButtonE
            )
            DropdownMenuItem(
                MessageMenuLambdas.unblockSenderItem,
                SecondaryMessageAction(actions, message, isDialogOpen),
                leadingIcon = MessageMenuLambdas.iconOnlyButtonF
            )
        }
        // Delete is rendered for every message, whatever its direction.
        DropdownMenuItem(
            MessageMenuLambdas.deleteItem,
            DeleteSpamAction(actions, message, isDialogOpen),
            leadingIcon = MessageMenuLambdas.iconOnlyButtonA
        )
    }
}
