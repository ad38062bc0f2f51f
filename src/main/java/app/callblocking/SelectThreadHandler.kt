package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.viewmodel.NewMessageViewModel

/**
 * Edits of the recipient field: stored and the error cleared as for the body, and a changed text
 * counts as no contact chosen, so suggestions are looked up again.
 */
internal class SelectThreadHandler(
    private val viewModel: NewMessageViewModel,
    private val inputState: MutableState<TextFieldValue>,
    private val contactChosen: MutableState<Boolean>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        if (value.text != inputState.value.text) contactChosen.value = false
        ResultHandler(viewModel, inputState)(value)
    }
}
