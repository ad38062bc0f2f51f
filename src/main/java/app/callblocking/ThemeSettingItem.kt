/*
 * Draws the theme setting row, with a title and description on the left and a 150 dp exposed
 * dropdown beside them. The dropdown's open state is a remembered local flag that starts false and
 * is updated through SetBooleanAction. ThemeDropdownContent receives that flag, the settings state
 * and the view model, and its returned lambda is applied to the dropdown box scope to emit the
 * menu content.
 */
package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.theme.Typography
import app.viewmodel.SettingsViewModel
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R

/**
 * The opt-in is needed because ExposedDropdownMenuBox is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ThemeSettingItem(
    settings: State<AppSettings>,
    settingsViewModel: SettingsViewModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No horizontal arrangement is set, so the dropdown follows directly after the text column
        // rather than being pushed to the row's end.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column {
                Text(
                    text = stringResource(R.string.theme),
                    style = Typography.bodyLarge,
                )
                Text(
                    text = stringResource(R.string.theme_desc),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = Typography.bodySmall,
                )
            }
            // Remembered only for as long as this item stays in composition, so the menu starts
            // collapsed each time the item first appears.
            val checkedState = remember { mutableStateOf(false) }
            val onExpandedChange = remember { SetBooleanAction(checkedState) }
            ExposedDropdownMenuBox(
                expanded = checkedState.value,
                onExpandedChange = onExpandedChange,
                modifier = Modifier.width(150.dp)
            ) {
                ThemeDropdownContent(settings, checkedState, settingsViewModel)(this)
            }
        }
    }
}
