/*
 * Fills a dropdown menu column with conversation actions: mute toggle and mark-as-safe only when
 * showMenuItems is false, then delete conversation and settings in every case. Each click handler
 * is an action object that receives the shared expandedState, and labels and icons come from
 * MessageComposableSingletons.
 */
package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.navigation.NavigationController
import app.viewmodel.ConversationDetailViewModel

@Composable
fun ColumnScope.DropdownMenuItems(
    showMenuItems: Boolean,
    isMuted: Boolean,
    recipient: ConversationDetailViewModel,
    expandedState: MutableState<Boolean>,
    selectedState: MutableState<Boolean>,
    navController: NavigationController
) {
    // The check is negated: the first two items appear when showMenuItems is false.
    if (!showMenuItems) {
        DropdownMenuItem(
            text = { MuteMenuItemLabel(isMuted) },
            onClick = ToggleMuteAction(recipient, isMuted, expandedState),
            leadingIcon = MessageComposableSingletons.actionIcon
        )
        DropdownMenuItem(
            text = MessageComposableSingletons.markAsSafeText,
            onClick = RecipientItemAction(recipient, expandedState),
            leadingIcon = MessageComposableSingletons.markAsSafeIcon
        )
    }
    DropdownMenuItem(
        text = MessageComposableSingletons.deleteConversationText,
        onClick = remember { CloseMenuAction(expandedState, selectedState) },
        leadingIcon = MessageComposableSingletons.deleteConversationIcon
    )
    DropdownMenuItem(
        text = MessageComposableSingletons.settingsText,
        onClick = OpenSettingsAction2(navController, expandedState),
        leadingIcon = MessageComposableSingletons.settingsIcon
    )
}
