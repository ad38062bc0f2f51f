package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.viewmodel.NewMessageViewModel

/**
 * The compose screen's send button: recipient and body go to the view model with the chosen SIM,
 * and onSend runs once the message is sent.
 */
internal class SendMessageAction(
    private val bodyState: MutableState<TextFieldValue>,
    private val sendingState: State<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: NewMessageViewModel,
    private val subscriptionId: Int?,
    private val onSend: () -> Unit,
    private val recipientState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // A send already running is not started twice.
        if (sendingState.value) return
        keyboardController?.hide()
        viewModel.sendMessage(recipientState.value.text, bodyState.value.text, subscriptionId, onSend)
    }
}
