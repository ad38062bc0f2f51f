// Adapter: minified name of androidx.compose.material3.MaterialThemeKt; hands on to it.
package o0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

object g4_2 {
    /**
     * Shapes cannot be passed here, unlike MaterialTheme.
     */
    @Composable
    fun a(colorScheme: ColorScheme, typography: Typography, content: @Composable () -> Unit) =
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
}
