package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.evdezo.smsmanager.domain.model.Message
import app.viewmodel.SpamMessagesViewModel

@Composable
private fun ColumnScope.MessageMenuContent(hideForwardOption: Boolean, expanded: MutableState<Boolean>, forceCollapsed: MutableState<Boolean>, messageHandler: SpamMessagesViewModel, message: Message) {
    // Remembered once, so it keeps the first expanded and forceCollapsed states. The other
    // handlers are rebuilt on every recomposition.
    val viewDetails = remember {
        MessageDeleteAction(expanded, forceCollapsed)
    }
    DropdownMenuItem(
        onClick = viewDetails,
        text = MessageComposableSingletons.viewDetailsLambda,
        leadingIcon = MessageComposableSingletons.moreOptionsIconLambda
    )
    // When hideForwardOption is true, only the first and last entries are shown.
    if (!hideForwardOption)
        DropdownMenuItem(
            onClick = DeleteMessageAction(messageHandler, message, expanded),
            text = MessageComposableSingletons.markAsNotSpamLambda,
            leadingIcon = MessageComposableSingletons.spamIconLambda
        )
    DropdownMenuItem(
        onClick = ResetFlagsAction(messageHandler, message, expanded),
        text = MessageComposableSingletons.deleteLambda,
        leadingIcon = MessageComposableSingletons.notSpamIconLambda
    )
}
