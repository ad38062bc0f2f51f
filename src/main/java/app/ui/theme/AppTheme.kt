/*
 * Defines the app's visual theme as one shared object: two fixed color schemes, a font family
 * built from three bundled font resources, and a text style set that applies that family to
 * fifteen named roles. ThemedContent is the entry point for UI code. It picks the dark or light
 * scheme from a flag, pairs it with the single Typography, and passes both plus the caller's
 * content to g4_2.a. Every style keeps letterSpacing at zero, and labelMedium and labelSmall carry
 * identical values. The top-level Typography and AppTypography properties and the in-object
 * typography getter all return the same Typography instance.
 */
package app.ui.theme

import androidx.compose.runtime.Composable

import com.noads.app.R

import f7.r_2

import g2.h0_2

import k1.a0_2
import k1.y_2

import l2.g0_2
import l2.w_2
import l2.x_2

import o0.g4_2
import o0.l1_2
import o0.m1_2
import o0.tc

/**
 * Every theme value here is a val set when the object is first accessed and cannot be reassigned,
 * so changing a color or style means editing these literals.
 */
object AppTheme {
    // Define color schemes
    // surfaceTint is left at its default here
    val LightColors = m1_2.e(
        primary = a0_2.b(0xFFB8860B),
        onPrimary = a0_2.b(0xFFFFFFFF),
        primaryContainer = a0_2.b(0xFFFCE8A6),
        onPrimaryContainer = a0_2.b(0xFF3D2E05),
        inversePrimary = a0_2.b(0xFFE5C158),
        secondary = a0_2.b(0xFF475569),
        onSecondary = y_2.e,
        secondaryContainer = a0_2.b(0xFFE2E8F0),
        onSecondaryContainer = a0_2.b(0xFF0F172A),
        tertiary = a0_2.b(0xFF0284C7),
        onTertiary = y_2.e,
        tertiaryContainer = a0_2.b(0xFFE0F2FE),
        onTertiaryContainer = a0_2.b(0xFF075985),
        background = a0_2.b(0xFFF8F9FA),
        onBackground = a0_2.b(0xFF0F172A),
        surface = a0_2.b(0xFFFFFFFF),
        onSurface = a0_2.b(0xFF0F172A),
        surfaceVariant = a0_2.b(0xFFF1F5F9),
        onSurfaceVariant = a0_2.b(0xFF475569),
        inverseSurface = a0_2.b(0xFF0F172A),
        inverseOnSurface = a0_2.b(0xFFF8FAFC),
        error = a0_2.b(0xFFEF4444),
        onError = y_2.e,
        errorContainer = a0_2.b(0xFFFEE2E2),
        onErrorContainer = a0_2.b(0xFF991B1B),
        outline = a0_2.b(0xFFB8860B),
        outlineVariant = a0_2.b(0xFFE2E8F0),
        scrim = a0_2.b(0xFF000000),
        surfaceBright = a0_2.b(0xFFFFFFFF),
        surfaceContainer = a0_2.b(0xFFF1F5F9),
        surfaceContainerHigh = a0_2.b(0xFFE2E8F0),
        surfaceContainerHighest = a0_2.b(0xFFCBD5E1),
        surfaceContainerLow = a0_2.b(0xFFF8F9FA),
        surfaceContainerLowest = a0_2.b(0xFFFFFFFF),
        surfaceDim = a0_2.b(0xFFF1F5F9)
    )

    /**
     * Built directly through the l1_2 constructor rather than the m1_2.e call used for
     * LightColors. Unlike LightColors, it sets surfaceTint, here to the same value as its own
     * primary. Both schemes give error and onError the same values, so only errorContainer and
     * onErrorContainer differ between modes for errors.
     */
    val DarkColors = l1_2(
        primary = a0_2.b(0xFFE5C158),
        onPrimary = a0_2.b(0xFF0A1128),
        primaryContainer = a0_2.b(0xFFD4AF37),
        onPrimaryContainer = a0_2.b(0xFF0A1128),
        inversePrimary = a0_2.b(0xFFB8860B),
        secondary = a0_2.b(0xFF94A3B8),
        onSecondary = a0_2.b(0xFF0F172A),
        secondaryContainer = a0_2.b(0xFF1E293B),
        onSecondaryContainer = a0_2.b(0xFFF8FAFC),
        tertiary = a0_2.b(0xFF38BDF8),
        onTertiary = a0_2.b(0xFF0C4A6E),
        tertiaryContainer = a0_2.b(0xFF0369A1),
        onTertiaryContainer = a0_2.b(0xFFE0F2FE),
        background = a0_2.b(0xFF0A1128),
        onBackground = a0_2.b(0xFFF8FAFC),
        surface = a0_2.b(0xFF101F42),
        onSurface = a0_2.b(0xFFF8FAFC),
        surfaceVariant = a0_2.b(0xFF192A56),
        onSurfaceVariant = a0_2.b(0xFFCBD5E1),
        surfaceTint = a0_2.b(0xFFE5C158),
        inverseSurface = a0_2.b(0xFFF8FAFC),
        inverseOnSurface = a0_2.b(0xFF0A1128),
        error = a0_2.b(0xFFEF4444),
        onError = y_2.e,
        errorContainer = a0_2.b(0xFF7F1D1D),
        onErrorContainer = a0_2.b(0xFFFEE2E2),
        outline = a0_2.b(0xFFD4AF37),
        outlineVariant = a0_2.b(0xFF2D3E6B),
        scrim = a0_2.b(0xFF000000),
        surfaceBright = a0_2.b(0xFF162752),
        surfaceContainer = a0_2.b(0xFF060C1E),
        surfaceContainerHigh = a0_2.b(0xFF101F42),
        surfaceContainerHighest = a0_2.b(0xFF162752),
        surfaceContainerLow = a0_2.b(0xFF1C3164),
        surfaceContainerLowest = a0_2.b(0xFF0D1735),
        surfaceDim = a0_2.b(0xFF060C1E)
    )

    // Define font weights
    private val fontWeightRegular = g0_2.r

    // Define font files
    private val fontRegular = w_2.a(R.font.iranyekan_regular, fontWeightRegular)
    /**
     * Paired with g0_2.s, the same weight value that titleMedium, titleSmall and all three label
     * styles below request; every other style uses fontWeightRegular.
     */
    private val fontMedium = w_2.a(R.font.iranyekan_medium, g0_2.s)
    /**
     * No text style in Typography asks for g0_2.u, so this font is reached only through the family
     * built on the next line.
     */
    private val fontBold = w_2.a(R.font.iranyekan_bold, g0_2.u)
    /**
     * The three fonts are passed to r_2.b as a spread vararg in regular, medium, bold order, and
     * the result is wrapped by x_2. Every text style in Typography shares this single fontFamily.
     */
    private val fontFamily = x_2(r_2.b(*arrayOf(fontRegular, fontMedium, fontBold)))

    // Define typography
    @JvmField val Typography = tc(
        displayLarge = h0_2(
            fontSize = t2.w_2.b(57),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(64)
        ),
        displayMedium = h0_2(
            fontSize = t2.w_2.b(45),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(52)
        ),
        displaySmall = h0_2(
            fontSize = t2.w_2.b(36),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(44)
        ),
        headlineLarge = h0_2(
            fontSize = t2.w_2.b(32),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(40)
        ),
        headlineMedium = h0_2(
            fontSize = t2.w_2.b(28),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(36)
        ),
        headlineSmall = h0_2(
            fontSize = t2.w_2.b(24),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(32)
        ),
        titleLarge = h0_2(
            fontSize = t2.w_2.b(22),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(28)
        ),
        titleMedium = h0_2(
            fontSize = t2.w_2.b(16),
            fontWeight = g0_2.s,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(24)
        ),
        titleSmall = h0_2(
            fontSize = t2.w_2.b(14),
            fontWeight = g0_2.s,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(20)
        ),
        bodyLarge = h0_2(
            fontSize = t2.w_2.b(16),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(24)
        ),
        bodyMedium = h0_2(
            fontSize = t2.w_2.b(14),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(20)
        ),
        bodySmall = h0_2(
            fontSize = t2.w_2.b(12),
            fontWeight = fontWeightRegular,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(16)
        ),
        labelLarge = h0_2(
            fontSize = t2.w_2.b(14),
            fontWeight = g0_2.s,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(20)
        ),
        labelMedium = h0_2(
            fontSize = t2.w_2.b(12),
            fontWeight = g0_2.s,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(16)
        ),
        labelSmall = h0_2(
            fontSize = t2.w_2.b(12),
            fontWeight = g0_2.s,
            fontFamily = fontFamily,
            letterSpacing = t2.w_2.b(0),
            lineHeight = t2.w_2.b(16)
        )
    )

    /** The same Typography under the name other files read. */
    val typography get() = Typography

    /**
     * The darkTheme default, w.w_2.a(), is evaluated on each call that omits the argument, and
     * callers that pass the flag explicitly bypass it. Either way the same Typography is used;
     * only the color scheme depends on the flag.
     */
    @Composable
    fun ThemedContent(
        darkTheme: Boolean = w.w_2.a(),
        content: @Composable () -> Unit
    ) {
        // The scheme is chosen again each time this function runs, so a changed darkTheme value
        // switches between DarkColors and LightColors without rebuilding either, since both are
        // shared object fields.
        g4_2.a(
            colorScheme = if (darkTheme) DarkColors else LightColors,
            typography = Typography,
            content = content
        )
    }
}

/** AppTheme.Typography under the names other files import. */
val Typography get() = AppTheme.Typography
/**
 * A getter rather than a stored copy, so it always returns the AppTheme.Typography instance
 * itself, the same one that Typography and AppTheme.typography return.
 */
val AppTypography get() = AppTheme.Typography
