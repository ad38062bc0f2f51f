/*
 * Lays out the message composer bar as one row with four parts: an emoji button, the text input, a
 * SIM selector and a send button. The caller owns the expanded, search, sending and pending text
 * states, and the action objects read or change them. The send button stays disabled until the
 * text is non-blank and no send is in progress.
 */
package app.callblocking

import android.telephony.SubscriptionInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.emoji.search.SimSelector
import app.viewmodel.NewMessageViewModel

@Composable
internal fun ConversationListBody(
    keyboardController: SoftwareKeyboardController?,
    layoutDirection: LayoutDirection,
    subscriptions: List<SubscriptionInfo>,
    defaultSubscriptionId: Int?,
    expandedState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    searchState: MutableState<TextFieldValue>,
    sendingState: State<Boolean>,
    viewModel: NewMessageViewModel,
    onSend: () -> Unit,
    pendingTextState: MutableState<TextFieldValue>
): Unit {
    // The system bar and keyboard insets come before the background, so the surface color starts
    // above those areas, while the inner 4/6/8/6 dp padding lies inside the colored area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(start = 4.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keying on keyboardController rebuilds the toggle action whenever a different controller
        // is passed in.
        val onToggle = remember(keyboardController) { ToggleExpandAction(keyboardController, expandedState) }
        IconButton(onClick = onToggle, modifier = Modifier.size(44.dp)) {
            // The emoji text is the button's content, and the click runs the toggle action above.
            MessageComposables.emojiText()
        }
        // The input field uses the layout direction given by the caller
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            MessageInputField(focusRequester, searchState, expandedState, sendingState, viewModel)
        }
        // SIM choices are handled by ItemClickHandler, which is built with the view model.
        SimSelector(subscriptions, defaultSubscriptionId, ItemClickHandler(viewModel))
        // For example, text of only spaces gives false, and "hi" gives false while sendingState is
        // true.
        val sendEnabled = searchState.value.text.isNotBlank() && !sendingState.value
        IconButton(
            onClick = SendMessageAction(
                searchState,
                sendingState,
                keyboardController,
                viewModel,
                defaultSubscriptionId,
                onSend,
                pendingTextState
            ),
            modifier = Modifier.size(44.dp),
            enabled = sendEnabled
        ) {
            // The button content reads sendingState, so it can show a different look while a send
            // is in progress.
            SendButtonContent(sendingState)
        }
    }
}
