/*
 * Builds the theme dropdown's three entries from fixed pairs of mode and label.
 */
package app.callblocking

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeMode
import app.viewmodel.SettingsViewModel
import com.noads.app.R

/** The theme menu's entries; picking one stores it and closes the menu. */
internal class ThemeMenuItems(private val viewModel: SettingsViewModel, private val menuExpanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The order of this list is the order on screen: light, dark, then system.
        for ((mode, label) in listOf(ThemeMode.LIGHT to R.string.theme_light, ThemeMode.DARK to R.string.theme_dark, ThemeMode.SYSTEM to R.string.theme_system)) {
            // Each click stores its mode through the view model, then clears menuExpanded so the
            // menu closes.
            DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                viewModel.setThemeMode(mode)
                menuExpanded.value = false
            })
        }
    }
}
