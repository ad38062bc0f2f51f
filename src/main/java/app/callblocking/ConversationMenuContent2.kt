/*
 * Builds the entries of a conversation's dropdown menu, one DropdownMenuItem per action, each
 * keyed by the conversation's threadId. Most entries close the menu through menuExpanded and then
 * call a single view-model method. The read-only flag hides mute, unmute and block, and pushes the
 * read/unread entry to its "mark as unread" branch. The State inputs are read while composing, so
 * labels follow their current values. Delete calls no view-model method; it closes the menu and
 * sets expanded to true for the caller to react to.
 */
package app.callblocking

import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Drafts
import androidx.compose.material.icons.filled.Markunread
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/**
 * menuExpanded and expanded are the only inputs this class writes; hasUnread, isMuted and
 * notificationsOn are read-only State.
 */
internal class ConversationMenuContent2(
    val viewModel: ConversationListViewModel,
    val conversation: Conversation,
    val isReadOnly: Boolean,
    val menuExpanded: MutableState<Boolean>,
    val hasUnread: State<Boolean>,
    val isMuted: State<Boolean>,
    val notificationsOn: State<Boolean>,
    val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        DropdownMenuItem(
            text = { Text(stringResource(com.noads.app.R.string.archive)) },
            onClick = {
                menuExpanded.value = false
                viewModel.archiveConversation(conversation.threadId)
            },
            leadingIcon = { Icon(Icons.Filled.Archive, contentDescription = null) }
        )
        // isPinned is a plain value read during composition, so the pin/unpin label changes only
        // when this content recomposes.
        val isPinned = viewModel.isPinned(conversation.threadId)
        DropdownMenuItem(
            text = {
                Text(stringResource(if (isPinned) com.noads.app.R.string.unpin else com.noads.app.R.string.pin))
            },
            onClick = {
                menuExpanded.value = false
                viewModel.togglePin(conversation.threadId)
            },
            leadingIcon = { Icon(Icons.Filled.PushPin, contentDescription = null) }
        )
        // The else branch also runs for read-only conversations. With isReadOnly = true and
        // hasUnread = true, the menu still shows "mark as unread", not "mark as read".
        if (!isReadOnly && hasUnread.value) {
            DropdownMenuItem(
                text = { Text(stringResource(com.noads.app.R.string.mark_as_read)) },
                onClick = {
                    menuExpanded.value = false
                    viewModel.markThreadAsRead(conversation.threadId)
                },
                leadingIcon = { Icon(Icons.Filled.Drafts, contentDescription = null) }
            )
        } else {
            DropdownMenuItem(
                text = { Text(stringResource(com.noads.app.R.string.mark_as_unread)) },
                onClick = {
                    menuExpanded.value = false
                    viewModel.markAsUnread(conversation.threadId)
                },
                leadingIcon = { Icon(Icons.Filled.Markunread, contentDescription = null) }
            )
        }
        // When isReadOnly is true, neither branch matches, so no mute or unmute entry appears.
        if (!isReadOnly && isMuted.value) {
            DropdownMenuItem(
                text = { Text(stringResource(com.noads.app.R.string.unmute)) },
                onClick = {
                    menuExpanded.value = false
                    viewModel.unmuteConversation(conversation.threadId)
                },
                leadingIcon = { Icon(Icons.Filled.NotificationsActive, contentDescription = null) }
            )
        } else if (!isReadOnly) {
            DropdownMenuItem(
                text = { Text(stringResource(com.noads.app.R.string.mute)) },
                onClick = {
                    menuExpanded.value = false
                    viewModel.muteConversation(conversation.threadId)
                },
                leadingIcon = { Icon(Icons.Filled.NotificationsOff, contentDescription = null) }
            )
        }
        // This entry always passes true, so it can only block a thread from here, never unblock
        // it.
        if (!isReadOnly) {
            DropdownMenuItem(
                text = { Text(stringResource(com.noads.app.R.string.block)) },
                onClick = {
                    menuExpanded.value = false
                    viewModel.setThreadBlocked(conversation.threadId, true)
                },
                leadingIcon = { Icon(Icons.Filled.Block, contentDescription = null) }
            )
        }
        // The label shows the opposite of the current value: notificationsOn = true shows the
        // "notifications off" text. The click passes the values of notificationsOn and isMuted at
        // the moment of the click.
        DropdownMenuItem(
            text = {
                Text(
                    stringResource(
                        if (notificationsOn.value) com.noads.app.R.string.notifications_off
                        else com.noads.app.R.string.notifications_on
                    )
                )
            },
            onClick = {
                menuExpanded.value = false
                viewModel.toggleNotifications(conversation.threadId, notificationsOn.value, isMuted.value)
            },
            leadingIcon = { Icon(Icons.Filled.Notifications, contentDescription = null) }
        )
        // Cached once per composition; the click handler keeps no changing inputs
        val onDeleteClick = remember<() -> Unit> {
            {
                // The menu is closed before the delete flag is raised. Deletion is left to
                // whatever observes expanded.
                menuExpanded.value = false
                expanded.value = true
            }
        }
        DropdownMenuItem(
            text = { Text(stringResource(com.noads.app.R.string.delete_conversation)) },
            onClick = onDeleteClick,
            leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null) }
        )
    }
}
