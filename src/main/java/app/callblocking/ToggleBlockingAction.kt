package app.callblocking

import app.viewmodel.ConversationDetailViewModel
import androidx.compose.runtime.MutableState

/**
 * Sets the setting to the opposite of isEnabled, then hides the menu.
 */
internal fun ToggleBlockingAction(
    viewModel: ConversationDetailViewModel,
    isEnabled: Boolean,
    menuExpanded: MutableState<Boolean>
) {
    viewModel.updateSetting(!isEnabled)
    setMenuVisible(menuExpanded, false)
}
