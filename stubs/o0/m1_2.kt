// Adapter: minified name of androidx.compose.material3.ColorSchemeKt; hands on to it.
package o0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Unlike lightColorScheme, where every color parameter has a default, e makes callers pass each
 * color.
 */
object m1_2 {
    // surfaceTint is not taken: it is primary, as lightColorScheme's default has it.
    fun e(
        primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color,
        inversePrimary: Color, secondary: Color, onSecondary: Color, secondaryContainer: Color,
        onSecondaryContainer: Color, tertiary: Color, onTertiary: Color, tertiaryContainer: Color,
        onTertiaryContainer: Color, background: Color, onBackground: Color, surface: Color,
        onSurface: Color, surfaceVariant: Color, onSurfaceVariant: Color, inverseSurface: Color,
        inverseOnSurface: Color, error: Color, onError: Color, errorContainer: Color,
        onErrorContainer: Color, outline: Color, outlineVariant: Color, scrim: Color,
        surfaceBright: Color, surfaceContainer: Color, surfaceContainerHigh: Color,
        surfaceContainerHighest: Color, surfaceContainerLow: Color, surfaceContainerLowest: Color,
        surfaceDim: Color
    ): ColorScheme = lightColorScheme(
        primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary,
        onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary,
        tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface,
        surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error,
        onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
        surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow,
        surfaceContainerLowest, surfaceDim
    )
}
