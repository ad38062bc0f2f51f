/*
 * Opens a conversation through navigateTo with the route conversation/{threadId}, so thread 42
 * gives "conversation/42".
 */
package app.callblocking

import androidx.navigation.NavController
import app.navigation.navigateTo
import com.evdezo.smsmanager.domain.model.Conversation

internal class OpenConversationAction(private val navController: NavController, private val conversation: Conversation) : () -> Unit {
    override operator fun invoke() {
        navigateTo(navController, "conversation/${conversation.threadId}")
    }
}
