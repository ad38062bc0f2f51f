/*
 * Renders the call-blocking switch as a lazy-list item. It reads blockingEnabled from the settings
 * state and passes it to toggleRow with a BlockingToggleReference built from the view model.
 */
package app.callblocking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R
import app.sms.ui.toggleRow
import app.viewmodel.SettingsViewModel

internal class BlockingSettingItem(
    private val blockingToggle: SettingsViewModel,
    private val settingsState: State<AppSettings>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading settingsState.value here, during composition, makes the row recompose whenever
        // the settings change.
        toggleRow(
            stringResource(R.string.enable_blocking),
            stringResource(R.string.enable_blocking_desc),
            settingsState.value.blockingEnabled,
            BlockingToggleReference(blockingToggle),
        )
    }
}
