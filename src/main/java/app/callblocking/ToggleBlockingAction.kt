/*
 * Holds two overloads. One flips the conversation setting to the opposite of isEnabled and then
 * hides the menu. The other returns the switch callback, which passes the new state to
 * CallBlockViewModel.
 */
package app.callblocking

import app.viewmodel.ConversationDetailViewModel
import androidx.compose.runtime.MutableState
import android.content.Context
import app.viewmodel.CallBlockViewModel

internal fun ToggleBlockingAction(
    viewModel: ConversationDetailViewModel,
    isEnabled: Boolean,
    menuExpanded: MutableState<Boolean>
) {
    viewModel.updateSetting(!isEnabled)
    setMenuVisible(menuExpanded, false)
}

/** The call-blocking screen's switch: turns call blocking on or off. */
internal fun ToggleBlockingAction(viewModel: CallBlockViewModel, context: Context): (Boolean) -> Unit =
    { enabled -> viewModel.setEnabled(enabled) }
