/*
 * Callback that stores the tapped message as selected, then raises the details flag through
 * setFlag.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Message

private class MessageSelectAction(val message: Message, val selectedMessage: MutableState<Message?>, val showDetails: MutableState<Boolean>) :
  () -> Unit {
  override fun invoke() {
    selectedMessage.value = message
    setFlag(showDetails, true)
  }
}
