/*
 * Click handler that adds the typed number as a block rule for the given thread, which may be
 * null, and then empties the input.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.ConversationDetailViewModel

internal class AddBlockedNumberAction(private val viewModel: ConversationDetailViewModel, private val threadId: Int?, private val inputState: MutableState<String>, private val isBlockedState: State<Boolean>,) : () -> Unit {
    override operator fun invoke() {
        val num = inputState.value
        // Blank input or an already-blocked number does nothing and leaves the text in place.
        if (num.isNotBlank() && !isBlockedState.value) {
            viewModel.addBlockRule(number = num, threadId = threadId)
            inputState.value = ""
        }
    }
}
