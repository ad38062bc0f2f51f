package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import app.viewmodel.NewMessageViewModel

/**
 * The message field of the compose screen: an edit clears the view model's error, gaining focus
 * closes the emoji panel, and the field is locked while a send runs.
 */
@Composable
internal fun RowScope.MessageInputField(
    focusRequester: FocusRequester,
    textState: MutableState<TextFieldValue>,
    emojiPanelOpen: MutableState<Boolean>,
    sendingState: State<Boolean>,
    viewModel: NewMessageViewModel
) {
    OutlinedTextField(
        value = textState.value,
        onValueChange = ResultHandler(viewModel, textState),
        modifier = Modifier.weight(1f).focusRequester(focusRequester).onFocusChanged(CloseEmojiPanelOnFocus(emojiPanelOpen)),
        enabled = !sendingState.value,
        placeholder = MessageComposables.messageComposerHint,
        maxLines = 5
    )
}
