/*
 * Shows the delete-conversation message, with the conversation's display name filled into the
 * string's format argument.
 */
package app.callblocking

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evdezo.smsmanager.domain.model.Conversation
import com.noads.app.R

internal class DeleteConversationText(
    private val conversation: Conversation
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = stringResource(R.string.delete_conversation_msg, conversation.displayName))
    }
}
