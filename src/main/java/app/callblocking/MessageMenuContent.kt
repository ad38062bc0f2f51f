/*
 * Fills a dropdown menu for one message with two or three items, each wiring its click to an
 * action built from the view model, the message and the expanded flag.
 */
package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.evdezo.smsmanager.domain.model.Message
import app.viewmodel.SpamMessagesViewModel

@Composable
internal fun ColumnScope.MessageMenuContent(hideForwardOption: Boolean, expanded: MutableState<Boolean>, forceCollapsed: MutableState<Boolean>, messageHandler: SpamMessagesViewModel, message: Message) {
    // Remembered so the same handler instance survives recomposition, while the other two handlers
    // are rebuilt on every pass.
    val viewDetails = remember {
        DialogDismissAction(expanded, forceCollapsed)
    }
    DropdownMenuItem(
        onClick = viewDetails,
        text = ComposableSingletons.viewDetailsLambda,
        leadingIcon = ComposableSingletons.moreOptionsIconLambda
    )
    // When hideForwardOption is true, only two items appear: view details and delete.
    if (!hideForwardOption)
        DropdownMenuItem(
            onClick = MarkNotSpamAction(messageHandler, message, expanded),
            text = ComposableSingletons.markAsNotSpamLambda,
            leadingIcon = ComposableSingletons.spamIconLambda
        )
    DropdownMenuItem(
        onClick = DeleteMessageAction(messageHandler, message, expanded),
        text = ComposableSingletons.deleteLambda,
        leadingIcon = ComposableSingletons.notSpamIconLambda
    )
}
