/*
 * Displays the localized name of a theme mode by choosing the light, dark or system string
 * resource. The when has no else branch, so any new mode needs its own branch here before this
 * compiles.
 */
package app.callblocking

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeMode
import com.noads.app.R

class ThemeLabel(private val theme: ThemeMode) {
    @Composable
    operator fun invoke() {
        Text(
            when (theme) {
                ThemeMode.LIGHT -> stringResource(R.string.theme_light)
                ThemeMode.DARK -> stringResource(R.string.theme_dark)
                ThemeMode.SYSTEM -> stringResource(R.string.theme_system)
            }
        )
    }
}
