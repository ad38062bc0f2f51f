/*
 * A callback that replaces the draft text with the result of f0_2.l applied to the current text
 * and the chosen emoji.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class EmojiInsertAction(
    private val draftState: MutableState<TextFieldValue>,
) : (String) -> Unit {
    override fun invoke(emoji: String) {
        val inserted = androidx.room.f0_2.l(draftState.value.text, emoji)
        // A collapsed TextRange at inserted.length puts the caret after the last character. A
        // 5-character result gets the selection (5, 5).
        draftState.value = draftState.value.copy(
            text = inserted,
            selection = TextRange(inserted.length, inserted.length),
        )
    }
}
