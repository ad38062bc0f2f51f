/*
 * A click handler that reports a conversation's sender with a reason picked from its current
 * flags, then closes the dialog.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation

class ReportConversationAction(private val repository: ConversationListViewModel,
                               private val conversation: Conversation,
                               private val isAdFlagged: State<Boolean>,
                               private val isSuspiciousFlagged: State<Boolean>,
                               private val showDialogState: MutableState<Boolean>)
    : () -> Unit {
    override fun invoke() {
        // The ad flag wins over the suspicious flag: both true gives "ads_to_safe", only
        // suspicious gives "suspicious_to_ad", and neither gives "safe_to_ad".
        val reason = if (isAdFlagged.value) "ads_to_safe" else if (isSuspiciousFlagged.value) "suspicious_to_ad" else "safe_to_ad"
        repository.reportSender(conversation.address, conversation.lastMessage, reason)
        // The dialog flag is cleared only after reportSender has been called.
        showDialogState.value = false
    }
}
