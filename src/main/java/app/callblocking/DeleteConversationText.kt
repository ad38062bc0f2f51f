package app.callblocking

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.evdezo.smsmanager.domain.model.Conversation
import com.noads.app.R

internal class DeleteConversationText(
    private val conversation: Conversation
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The conversation's display name fills the format argument of the delete confirmation
        // string.
        Text(text = stringResource(R.string.delete_conversation_msg, conversation.displayName))
    }
}
