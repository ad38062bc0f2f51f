/*
 * Renders the conversation at index as a ConversationItem. A click goes to OpenConversationAction,
 * and a long click passes the conversation to ConversationSelectAction along with the selected and
 * menu states.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.sms.ui.ConversationItem
import com.evdezo.smsmanager.domain.model.Conversation
import androidx.navigation.NavController

@Composable
fun LazyItemScope.ConversationItemContent(
    conversations: List<Conversation>,
    navController: NavController,
    selectedState: MutableState<Conversation?>,
    menuState: MutableState<Boolean>,
    threadIdsState: State<List<String>>,
    index: Int
): Unit {
    // index must be valid for conversations, or this lookup throws IndexOutOfBoundsException.
    val conversation = conversations[index]
    ConversationItem(
        conversation = conversation,
        onClick = OpenConversationAction(navController, conversation),
        onLongClick = ConversationSelectAction(conversation, selectedState, menuState),
        isSelected = conversation.threadId in threadIdsState.value
    )
}
