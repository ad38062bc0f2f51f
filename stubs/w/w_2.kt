// Adapter: minified name of androidx.compose.foundation.DarkThemeKt; hands on to it.
package w

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

object w_2 {
    @Composable
    fun a(): Boolean = isSystemInDarkTheme()
}
