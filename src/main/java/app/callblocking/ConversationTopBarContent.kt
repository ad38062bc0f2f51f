/*
 * Fills the action slot of a conversation TopAppBar with a call button and an overflow menu. The
 * call button runs DialNumberAction with the message, context, coroutine scope and snackbar host.
 * The overflow button sets the shared menuExpanded flag, which the DropdownMenu reads as its
 * expanded state and which ClearFlagAction resets on dismiss. Most menu entries come from
 * DropdownMenuItems, and a final entry is built here for adding a block rule.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.ConversationDetailViewModel

internal class ConversationTopBarContent(
    private val message: Message,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    private val menuExpanded: MutableState<Boolean>,
    private val isSelf: Boolean,
    private val isGroup: Boolean,
    private val viewModel: ConversationDetailViewModel,
    private val showSettings: MutableState<Boolean>,
    private val navController: d4.m_2,
    private val showAddBlockRule: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        `$this$TopAppBar`: RowScope,
    ) {
        // Call button: dials the conversation's number
        val tmp = DialNumberAction(message, context, scope, snackbarHostState)
        IconButton(tmp, content = MessageComposableSingletons.callIcon)
        // The handler is remembered, so the same object survives recomposition. It writes to the
        // same menuExpanded state that the DropdownMenu below reads.
        val tmp_1 = remember { SetFlagTrueAction(menuExpanded) }
        IconButton(tmp_1, content = MessageComposableSingletons.moreOptionsIcon)
        val expanded = menuExpanded.value
        val onDismissRequest = remember { ClearFlagAction(menuExpanded) }
        // Overflow menu
        DropdownMenu(expanded, onDismissRequest) {
            DropdownMenuItems(isSelf, isGroup, viewModel, menuExpanded, showSettings, navController)
            // This entry uses CloseMenuAction, which hides the menu first and then sets
            // showAddBlockRule, so the block-rule dialog opens in place of the menu.
            DropdownMenuItem({ Text(stringResource(com.noads.app.R.string.add_block_rule)) }, CloseMenuAction(menuExpanded, showAddBlockRule))
        }
    }
}
