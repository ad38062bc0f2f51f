/*
 * Renders the message at index as a MessageBubble. A click goes to MessageClickAction with the nav
 * controller, and a long click passes the message to MessageSelectAction with the selected and
 * menu states.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import app.sms.ui.MessageBubble
import com.evdezo.smsmanager.domain.model.Message
import androidx.navigation.NavController

@Composable
fun LazyItemScope.MessageRowContent(
    messages: List<Message>,
    navController: NavController,
    selectedState: MutableState<Message?>,
    menuState: MutableState<Boolean>,
    index: Int
): Unit {
    // index must be valid for messages, or this lookup throws.
    val message = messages[index]
    MessageBubble(
        message,
        false,
        onClick = MessageClickAction(navController, message),
        onLongClick = MessageSelectAction(message, selectedState, menuState)
    )
}
