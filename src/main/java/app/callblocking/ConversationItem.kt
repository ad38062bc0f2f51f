package app.callblocking

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evdezo.smsmanager.domain.model.Conversation

/** One row of the conversation list: a tap opens the thread, a long press hands it to onAvatarClick. */
@Composable
internal fun ConversationItem(
    conversation: Conversation,
    navController: NavController,
    selectedConversationIds: List<String>,
    onAvatarClick: () -> Unit
) {
    app.sms.ui.ConversationItem(
        conversation,
        OpenConversationAction(navController, conversation),
        onAvatarClick,
        conversation.threadId in selectedConversationIds
    )
}
