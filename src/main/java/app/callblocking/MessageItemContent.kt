/*
 * Composable row for one lazy-list index: it takes the message at that index and shows it as a
 * bubble without a timestamp.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.navigation.NavController
import app.sms.ui.MessageBubble
import com.evdezo.smsmanager.domain.model.Message

/** List item content: one message bubble. */
class MessageItemContent(
    private val messages: List<Message>,
    private val navigator: NavController,
    private val selectedMessageState: androidx.compose.runtime.MutableState<Message?>,
    private val showDialogState: androidx.compose.runtime.MutableState<Boolean>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within messages, else this throws; MessageListContent5 sizes the list
        // from this same snapshot.
        val message = messages[index]
        // A click runs MessageClickAction with the navigator; a long click runs
        // SelectMessageAction with the selection and dialog states.
        MessageBubble(
            message = message,
            showTimestamp = false,
            onClick = MessageClickAction(navigator, message),
            onLongClick = SelectMessageAction(message, selectedMessageState, showDialogState),
        )
    }
}
