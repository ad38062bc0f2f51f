/*
 * Renders the reply bar of a thread, or nothing when the thread's first message comes from a
 * sender SpamFilter.isBankSender accepts. The draft lives in the caller's messageText, the SIM
 * choice goes to the view model, and effectiveSubscriptionId comes back from the caller, so the
 * label and the send use whatever the caller passes next. Sending hands the draft and subscription
 * id to viewModel.sendMessage, and isSendingState locks the button meanwhile.
 */
package app.callblocking

import android.telephony.SubscriptionInfo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.viewmodel.ConversationDetailViewModel
import sms.filter.SpamFilter

/**
 * The thread's input bar: the emoji panel toggle, the SIM picker, the message field in the given
 * layout direction, and the send button.
 */
@Composable
internal fun MessageInputBar(
    keyboardController: SoftwareKeyboardController?,
    layoutDirection: LayoutDirection,
    activeSubscriptions: List<SubscriptionInfo>,
    effectiveSubscriptionId: Int?,
    showInputPanel: MutableState<Boolean>,
    messageText: MutableState<String>,
    viewModel: ConversationDetailViewModel,
    isSendingState: State<Boolean>
) {
    // Delegates to the caller's state, so the draft outlives this composable and the caller can
    // read or reset it.
    var draftText by messageText
    val isSending by isSendingState
    // Local to the bar; it only opens and closes the SIM menu.
    var simMenuExpanded by remember { mutableStateOf(false) }
    // Only the first message of the current list is checked. An empty list gives null, so
    // isBankSender is false and the bar is shown.
    val firstMessage = viewModel.messages.collectAsState().value.firstOrNull()
    val isBankSender = firstMessage?.address?.let { SpamFilter.isBankSender(it) } == true
    // Alphanumeric senders cannot receive replies
    if (!isBankSender) {
        // With a bank sender the whole row is skipped, not just the send button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on keyboardController, so the toggle action is rebuilt only when the
            // controller changes.
            IconButton(onClick = remember(keyboardController) { ToggleExpandAction2(keyboardController, showInputPanel) }) {
                MessageComposableSingletons.emojiText()
            }
            // The SIM picker appears only with two or more active subscriptions. With one
            // or none, sending silently uses effectiveSubscriptionId.
            if (activeSubscriptions.size > 1) {
                Box {
                    TextButton(onClick = { simMenuExpanded = true }) {
                        // Shows the display name of the subscription whose id equals
                        // effectiveSubscriptionId; a null id or no match falls back to "SIM".
                        Text(
                            activeSubscriptions
                                .firstOrNull { it.subscriptionId == effectiveSubscriptionId }
                                ?.displayName?.toString() ?: "SIM"
                        )
                    }
                    DropdownMenu(
                        expanded = simMenuExpanded,
                        onDismissRequest = { simMenuExpanded = false }
                    ) {
                        // Picking a SIM only records it in the view model and closes the menu; the
                        // label changes once the caller passes the new effectiveSubscriptionId.
                        activeSubscriptions.forEach { info ->
                            DropdownMenuItem(
                                text = { Text(info.displayName.toString()) },
                                onClick = {
                                    viewModel.setSelectedSubscriptionId(info.subscriptionId)
                                    simMenuExpanded = false
                                }
                            )
                        }
                    }
                }
            }
            // Only the text field gets layoutDirection; the emoji, SIM and send buttons keep the
            // surrounding direction.
            CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
                // weight(1f) gives the field all the width the buttons leave.
                OutlinedTextField(
                    value = draftText,
                    onValueChange = { draftText = it },
                    modifier = Modifier.weight(1f),
                    placeholder = MessageComposableSingletons.messageComposerHint
                )
            }
            // Sending is disabled while a send is in progress so a double tap cannot send
            // twice. The draft is cleared as soon as the text is handed to the view model,
            // without waiting for the result.
            IconButton(
                enabled = draftText.isNotBlank() && !isSending,
                onClick = {
                    viewModel.sendMessage(draftText, effectiveSubscriptionId)
                    draftText = ""
                    keyboardController?.hide()
                }
            ) {
                // The icon has no content description, so it carries no spoken label of its own.
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}
