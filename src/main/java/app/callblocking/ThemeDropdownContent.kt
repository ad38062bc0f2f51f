/*
 * Draws the theme picker inside an exposed dropdown menu box: a read-only field shows the label
 * for the current theme mode, and a menu gets its items from ThemeMenuItems. menuExpanded is
 * shared state. The trailing icon and the menu's visibility read it, dismissing the menu clears
 * it, and ThemeMenuItems receives it. Any write to it therefore updates the icon and the menu
 * together.
 */
package app.callblocking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeMode
import app.viewmodel.SettingsViewModel
import com.evdezo.smsmanager.domain.model.AppSettings

@OptIn(ExperimentalMaterial3Api::class)
internal class ThemeDropdownContent(
    private val settings: androidx.compose.runtime.State<AppSettings>,
    private val menuExpanded: MutableState<Boolean>,
    private val viewModel: SettingsViewModel
) {
    @Composable
    operator fun invoke(
        scope: ExposedDropdownMenuBoxScope
    ) {
        val settings = settings.value
        // Because this when is used as an expression, it must cover every ThemeMode. The label is
        // looked up from resources on each recomposition, so it follows a locale change.
        val themeValue = when (settings.themeMode) {
            ThemeMode.LIGHT -> stringResource(com.noads.app.R.string.theme_light)
            ThemeMode.DARK -> stringResource(com.noads.app.R.string.theme_dark)
            ThemeMode.SYSTEM -> stringResource(com.noads.app.R.string.theme_system)
        }
        with(scope) {
            // Read-only field that anchors the theme menu
            OutlinedTextField(
                value = themeValue,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = menuExpanded.value) }
            )
            ExposedDropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false }
            ) {
                ThemeMenuItems(viewModel, menuExpanded)()
            }
        }
    }
}
