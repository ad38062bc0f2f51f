/*
 * Draws a notifications toggle row whose checked value is read from settingsState, and forwards
 * each user change to settingsViewModel.updateNotificationsEnabled.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.sms.ui.toggleRow
import app.viewmodel.SettingsViewModel
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R

/**
 * Settings list item that toggles notifications.
 */
@Composable
fun LazyItemScope.NotificationsToggleItem(
    settingsViewModel: SettingsViewModel,
    settingsState: State<AppSettings>
) {
    // The row keeps no local checked state, so the switch only moves once the view model's update
    // shows up in settingsState.
    toggleRow(
        title = stringResource(R.string.enable_notifications),
        description = stringResource(R.string.enable_notifications_desc),
        checked = settingsState.value.notificationsEnabled,
        onCheckedChange = { newValue ->
            settingsViewModel.updateNotificationsEnabled(newValue)
        }
    )
}
