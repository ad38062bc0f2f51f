/*
 * Callback that fills the compose field with the chosen participant's number, empties draftState
 * and sets the flag to true.
 */
package app.callblocking

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.filter.ContactMatch

internal class ResetComposeStateAction(
    private val participant: ContactMatch,
    private val textState: androidx.compose.runtime.MutableState<TextFieldValue>,
    private val draftState: androidx.compose.runtime.MutableState<List<ContactMatch>>,
    private val flagState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The number is trimmed and the cursor is collapsed at its end: " 555 " becomes "555" with
        // selection 3..3.
        val text = participant.number.trim(); val length =
            text.length; textState.value = TextFieldValue(text, TextRange(length, length)); draftState.value =
            emptyList(); flagState.value = true
    }
}
