/*
 * Callback that records a tapped conversation as the current selection, then opens the dialog.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Conversation

internal class ConversationSelectAction(val conversation: Conversation, val selectedConversation: MutableState<Conversation?>, val showDialog: MutableState<Boolean>) :
  () -> Unit {
  override fun invoke() {
    selectedConversation.value = conversation
    // The selection is set first, so the dialog already has the tapped conversation when it
    // becomes visible.
    setDialogVisible(showDialog, true)
  }
}
