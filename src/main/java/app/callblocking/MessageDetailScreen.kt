/*
 * Composable lambda that lays out a column of ActionBanner actions for one message. Each banner
 * appears only when the message supports it. Copy actions go through copyToClipboard with an empty
 * announcement. Forward and spam close the menu and then build and run ComposeSmsAction or
 * ToggleMessageSpamAction right away. Details raises dialogVisible, and delete removes the message
 * by id through the view model.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.sms.ui.normalizePhoneNumber
import app.viewmodel.ConversationDetailViewModel
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope

/**
 * phoneNumbers is supplied from outside; each entry becomes its own copy banner. isBlocked only
 * controls whether the spam banner is shown.
 */
internal class MessageDetailScreen(
    val message: Message,
    val phoneNumbers: List<String>,
    val isBlocked: Boolean,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val snackbarState: SnackbarHostState,
    val menuExpanded: MutableState<Boolean>,
    val navigator: NavController,
    val viewModel: ConversationDetailViewModel,
    val dialogVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = {
                val msgText = message.body
                if (msgText != null) {
                    // The subtitle is cut to 45 characters, with "…" added only when something was
                    // removed. A 50-character body shows its first 45 characters plus "…", while a
                    // 45-character body shows in full.
                    ActionBanner(
                        icon = Icons.Filled.ContentCopy,
                        label = stringResource(com.noads.app.R.string.copy_text),
                        subtitle = msgText.take(45) + if (msgText.length > 45) "…" else "",
                        onClick = {
                            copyToClipboard(context, coroutineScope, snackbarState, "text", msgText, "")
                        }
                    )
                }
                if (!message.address.isBlank() && message.address != "me") {
                    // Skipped for a blank address or the literal address "me".
                    ActionBanner(
                        icon = Icons.Filled.Person,
                        label = stringResource(com.noads.app.R.string.copy_sender_number),
                        subtitle = message.address,
                        onClick = {
                            copyToClipboard(context, coroutineScope, snackbarState, "sender", message.address, "")
                        }
                    )
                }
                phoneNumbers.forEach { num ->
                    val normalized = normalizePhoneNumber(num)
                    // The subtitle shows the number as written, but the copied value is the
                    // normalized form. Normalization runs once per number on each composition.
                    ActionBanner(
                        icon = Icons.Filled.ContentCopy,
                        label = stringResource(com.noads.app.R.string.copy_in_text_number),
                        subtitle = num,
                        onClick = {
                            copyToClipboard(context, coroutineScope, snackbarState, "number", normalized, "")
                        }
                    )
                }
                if (msgText != null) {
                    // Shown only when the body is non-null. The same menuExpanded state is handed
                    // to ComposeSmsAction after it has already been set to false.
                    ActionBanner(
                        icon = Icons.AutoMirrored.Filled.Forward,
                        label = stringResource(com.noads.app.R.string.forward_message),
                        subtitle = stringResource(com.noads.app.R.string.forward_message_desc),
                        onClick = {
                            menuExpanded.value = false
                            ComposeSmsAction(msgText, navigator, menuExpanded)()
                        }
                    )
                }
                if (!message.isOutgoing && !message.address.isBlank()) {
                    // Offered only for incoming messages with a non-blank address. The raw
                    // address, not a normalized one, is passed to dialNumber.
                    ActionBanner(
                        icon = Icons.Filled.Call,
                        label = stringResource(com.noads.app.R.string.call),
                        subtitle = message.address,
                        onClick = {
                            dialNumber(context, coroutineScope, snackbarState, message.address)
                        }
                    )
                }
                if (!isBlocked) {
                    // Hidden when the conversation is blocked. The icon and label flip on isSpam,
                    // so a message already marked as spam offers "mark as safe".
                    ActionBanner(
                        icon = if (message.isSpam) Icons.Filled.VerifiedUser else Icons.Filled.Report,
                        label = stringResource(
                            if (message.isSpam) com.noads.app.R.string.mark_as_safe else com.noads.app.R.string.report_spam
                        ),
                        subtitle = null,
                        onClick = {
                            menuExpanded.value = false
                            ToggleMessageSpamAction(viewModel, message, menuExpanded)()
                        }
                    )
                }
                // Cached once per composition; the click handler keeps no changing inputs
                val onDetailsClick = remember<() -> Unit> {
                    {
                        // Closing the menu and raising the details dialog happen together in one
                        // click.
                        menuExpanded.value = false
                        dialogVisible.value = true
                    }
                }
                ActionBanner(
                    icon = Icons.Filled.Info,
                    label = stringResource(com.noads.app.R.string.message_details),
                    subtitle = null,
                    onClick = onDetailsClick
                )
                ActionBanner(
                    icon = Icons.Filled.Delete,
                    label = stringResource(com.noads.app.R.string.delete),
                    subtitle = null,
                    tint = MaterialTheme.colorScheme.error,
                    onClick = {
                        menuExpanded.value = false
                        viewModel.deleteMessage(message.id)
                    }
                )
            }
        )
    }
}
