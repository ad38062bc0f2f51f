/*
 * Text change callback that stores the new value in the shared state and clears the view model's
 * error, so an old error goes away once the user edits.
 */
package app.callblocking

import app.viewmodel.NewMessageViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ResultHandler(private val viewModel: NewMessageViewModel, private val resultState: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) {
        resultState.value = it
        viewModel.errorState.value = null
    }
}
