/*
 * Lays out a conversation body from top to bottom: an optional spam banner, then the message list
 * or a loading or error view, then a divider, the input bar and the input panel. Messages are
 * sorted newest first, split into day groups and flattened into ConversationRow items, which a
 * reverse-layout LazyColumn draws so the newest message sits at the bottom. MessageListContent6
 * emits the rows. A pick from the input panel appends to messageText, which the input bar also
 * holds.
 */
package app.callblocking

import android.content.Context
import android.telephony.SubscriptionInfo
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import app.sms.ui.ErrorView
import app.sms.ui.LoadingView
import app.emoji.search.EmojiPickerPadded as InputPanel
import app.emoji.search.EmojiSelectionState as InputPanelState
import app.util.formatDayLabel
import app.viewmodel.ConversationDetailViewModel
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun MessageListContent2(
    padding: PaddingValues,
    isSpam: Boolean,
    spamDismissed: Boolean,
    message: Message?,
    listState: LazyListState,
    panelState: InputPanelState,
    viewModel: ConversationDetailViewModel,
    isLoading: State<Boolean>,
    messages: State<List<Message>>,
    error: State<String?>,
    selectedMessage: MutableState<Message?>,
    showMessageMenu: MutableState<Boolean>,
    context: Context,
    scope: CoroutineScope,
    editText: MutableState<String?>,
    showEditDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    keyboardController: SoftwareKeyboardController?,
    subscriptions: List<SubscriptionInfo>,
    selectedSubscriptionId: Int?,
    showInputPanel: MutableState<Boolean>,
    messageText: MutableState<String>,
    onLinkClick: (String) -> Unit,
    isSending: State<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        if (isSpam && !spamDismissed) {
            // The banner's action unmarks the thread as spam through the view model, passing the
            // current message.
            SpamBanner(message?.spamReason, { viewModel.setThreadSpam(message!!, false) })
        }
        // Loading and error views replace the list only while no messages exist. Once any exist,
        // the list stays on screen through later reloads or errors.
        if (isLoading.value && messages.value.isEmpty()) {
            LoadingView(stringResource(R.string.loading_messages), Modifier.fillMaxSize())
        } else if (error.value != null && messages.value.isEmpty()) {
            ErrorView(
                error.value ?: "An unexpected error occurred",
                { viewModel.startObservingMessages() },
                Modifier.fillMaxSize()
            )
        } else {
            // Rebuilt only when the messages value changes, not on every recomposition.
            val chatItems = remember(messages.value) {
                val current = messages.value
                if (current.isEmpty()) {
                    emptyList<ConversationRow>()
                } else {
                    // Ties on timestamp fall back to id order, so the row order stays the same
                    // across rebuilds.
                    val sorted = current.sortedWith(
                        compareByDescending<Message> { it.timestamp }.thenBy { it.id }
                    )
                    // Each day's messages are followed by a header for that day
                    val items = ArrayList<ConversationRow>()
                    var groupStart = 0
                    for (index in sorted.indices) {
                        val next = index + 1
                        // A group ends at the last message or where the next message's day label
                        // differs. For example, with sorted messages A and B from today and C from
                        // yesterday, index 1 closes the first group, giving A, B, Separator(B),
                        // then C, Separator(C).
                        if (next == sorted.size ||
                            formatDayLabel(sorted[index].timestamp) != formatDayLabel(sorted[next].timestamp)
                        ) {
                            for (j in groupStart..index) {
                                items.add(ConversationRow.MessageRow(sorted[j]))
                            }
                            // Because the list is drawn reversed, the separator added after a
                            // group appears above it on screen, as that day's heading.
                            items.add(ConversationRow.Separator(sorted[index].timestamp))
                            groupStart = next
                        }
                    }
                    items
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize().weight(1f),
                state = listState,
                reverseLayout = true
            ) {
                // MessageListContent6 returns a builder that is applied here to this LazyColumn's
                // list scope.
                MessageListContent6(
                    chatItems,
                    selectedMessage,
                    showMessageMenu,
                    context,
                    scope,
                    editText,
                    showEditDialog,
                    onLinkClick,
                    snackbarHostState
                )(this)
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        // The real layout direction is read before it is forced to left-to-right, so the input bar
        // still gets the screen's direction while its own layout stays LTR.
        val layoutDirection = LocalLayoutDirection.current
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            MessageInputBar(
                keyboardController,
                layoutDirection,
                subscriptions,
                selectedSubscriptionId,
                showInputPanel,
                messageText,
                viewModel,
                isSending
            )
        }
        // Remembered once, so the panel gets the same callback on each recomposition. It reads
        // messageText when called, so each pick appends to the latest text.
        val onSelected = remember {
            { selected: String -> messageText.value = messageText.value + selected }
        }
        InputPanel(showInputPanel.value, onSelected, panelState)
    }
}
