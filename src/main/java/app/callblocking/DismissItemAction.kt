/*
 * Asks the view model to restart sync for the item, then clears the isDeleting flag.
 */
package app.callblocking

import app.model.SettingItem
import app.viewmodel.SettingsViewModel
import androidx.compose.runtime.MutableState

internal class DismissItemAction(
    val viewModel: SettingsViewModel,
    val item: SettingItem,
    val isDeleting: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.restartSync(item)
        isDeleting.value = false
    }
}
