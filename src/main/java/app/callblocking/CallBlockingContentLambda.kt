/*
 * Lays out the compose-recipient screen: a single-line phone-keyboard field with a contact-picker
 * icon, a dropdown of contact suggestions under it, an optional error line, and the message body
 * area and emoji picker at the bottom. The field's text lives in inputState, which
 * ConversationListBody also gets as its pending text, so both read and write the same value.
 * isDialogOpen drives ConversationListBody's expanded state and also shows or hides the emoji
 * picker. Emojis picked there go through EmojiInsertAction into searchField, the same state
 * ConversationListBody receives as searchState. isInputEnabled is passed on as the sending flag
 * and, negated, decides whether the field accepts input.
 */
package app.callblocking

import android.net.Uri
import android.telephony.SubscriptionInfo
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.emoji.search.EmojiPickerPadded
import app.emoji.search.EmojiSelectionState
import app.filter.ContactMatch
import app.viewmodel.NewMessageViewModel

/**
 * All state arrives as holders created by the caller; this class only reads and writes them, so
 * the caller owns their lifetime.
 */
internal class CallBlockingContentLambda(
    private val callBlockingViewModel: EmojiSelectionState,
    private val inputState: MutableState<TextFieldValue>,
    private val isInputEnabled: State<Boolean>,
    private val focusRequester: FocusRequester,
    private val isSuggestionsVisible: MutableState<Boolean>,
    private val suggestions: MutableState<List<ContactMatch>>,
    private val contactSearcher: NewMessageViewModel,
    private val isFocused: MutableState<Boolean>,
    private val pickContactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val errorMessage: State<String?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val subscriptions: List<SubscriptionInfo>,
    private val subscriptionId: Int?,
    private val isDialogOpen: MutableState<Boolean>,
    private val searchField: MutableState<TextFieldValue>,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().padding(16.dp),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    val activeText = inputState.value.text
                    // Input that looks like a phone number is always laid out left-to-right
                    val hasPhoneChar = activeText.any { it.isDigit() || it == '+' }
                    // The field is enabled only while isInputEnabled is false, and keystrokes go
                    // to SelectThreadHandler with the view model, input and focus states. The
                    // focus and onNext handlers are wrapped in remember, so one instance per call
                    // site survives recompositions; because they hold state holders rather than
                    // values, they still see current values.
                    OutlinedTextField(
                        value = inputState.value,
                        onValueChange = SelectThreadHandler(contactSearcher, inputState, isFocused),
                        modifier =
                            Modifier.fillMaxWidth().onFocusChanged(
                                onFocusChanged = remember { app.callblocking.FocusChangeHandler(isSuggestionsVisible, suggestions) }
                            ),
                        enabled = !isInputEnabled.value,
                        textStyle = LocalTextStyle.current.copy(
                            textDirection = if (hasPhoneChar) TextDirection.Ltr else TextDirection.Content,
                        ),
                        label = MessageComposables.recipientLabel,
                        placeholder = MessageComposables.recipientPlaceholder,
                        trailingIcon = { app.callblocking.LaunchPickerContent(pickContactLauncher = pickContactLauncher) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Next,
                        ),
                        keyboardActions = KeyboardActions(onNext = remember { DoneActionHandler(focusRequester) }),
                        singleLine = true,
                    )
                    // The dropdown needs both the visibility flag and at least one match; a
                    // visible flag with an empty list draws nothing.
                    if (isSuggestionsVisible.value && suggestions.value.isNotEmpty()) {
                        Spacer(
                            modifier = Modifier.height(4.dp),
                        )
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = MaterialTheme.shapes.medium,
                            tonalElevation = 2.dp,
                            shadowElevation = 2.dp,
                        ) {
                            MessageListContent(suggestions, inputState, isFocused)
                        }
                    }
                }
            }
            // Copied to a local so it smart-casts to non-null for Text, and the check and the
            // display use one read.
            val msg = errorMessage.value
            if (msg != null) {
                Spacer(
                    modifier = Modifier.height(8.dp),
                )
                Text(
                    text = msg,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Takes all leftover height in the column, pushing the message body and emoji picker
            // to the bottom.
            Spacer(
                modifier = Modifier.weight(1f),
            )
            // The surrounding direction is captured before the content is forced to left-to-right
            val layoutDirection = LocalLayoutDirection.current
            // Every child inside this block sees left-to-right, while the outer direction is still
            // handed over as layoutDirection.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // onSend is wired to onBack, so a send from the body runs the caller's back
                // action.
                ConversationListBody(
                    keyboardController = keyboardController,
                    layoutDirection = layoutDirection,
                    subscriptions = subscriptions,
                    defaultSubscriptionId = subscriptionId,
                    expandedState = isDialogOpen,
                    focusRequester = focusRequester,
                    searchState = searchField,
                    sendingState = isInputEnabled,
                    viewModel = contactSearcher,
                    onSend = onBack,
                    pendingTextState = inputState,
                )
            }

            // Shown while isDialogOpen is true, the same state that ConversationListBody receives
            // as expandedState.
            EmojiPickerPadded(
                showEmojiKeyboard = isDialogOpen.value,
                onEmojiSelected = remember { EmojiInsertAction(searchField) },
                searchState = callBlockingViewModel,
            )
        }
    }
}
