/*
 * Draws one switch row inside a lazy list, bound both ways to the stored spam-detection setting.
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

/** Settings row that turns spam detection ("spamDetectionEnabled") on or off. */
@Composable
internal fun LazyItemScope.MessageSettingsSection(viewModel: SettingsViewModel, settingsState: State<AppSettings>) {
    // The switch shows settingsState's value, so a tap takes effect on screen only once the view
    // model updates that state.
    toggleRow(
        title = stringResource(R.string.spam_detection),
        description = stringResource(R.string.spam_detection_desc),
        checked = settingsState.value.spamDetectionEnabled,
        onCheckedChange = viewModel::updateSpamDetection
    )
}
