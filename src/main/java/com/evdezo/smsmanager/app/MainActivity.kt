package com.evdezo.smsmanager.app

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.messaging.navigation.appNavGraph
import app.ui.theme.AppTheme
import app.ui.theme.ThemeMode
import app.viewmodel.SettingsViewModel
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/** The launcher: the app's theme around the navigation graph, starting at the conversation list. */
class MainActivity : ComponentActivity() {
    /**
     * The language chosen in Settings (prefs "app_locale", "code") applies from the next activity
     * created: its resources, layout direction and the default locale that formatting reads. With
     * no choice stored the device's locale stays.
     */
    override fun attachBaseContext(newBase: Context) {
        val code = newBase.getSharedPreferences("app_locale", Context.MODE_PRIVATE).getString("code", null)
            ?: return super.attachBaseContext(newBase)
        val locale = Locale.forLanguageTag(code)
        Locale.setDefault(locale)
        val config = Configuration(newBase.resources.configuration).apply { setLocale(locale) }
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The stored theme mode and font size apply to every screen, and change as soon as
            // Settings stores them.
            val settings = koinViewModel<SettingsViewModel>().settings.collectAsState().value
            val dark = when (settings.themeMode) {
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
                ThemeMode.SYSTEM -> isSystemInDarkTheme()
            }
            AppTheme.ThemedContent(dark) {
                val density = LocalDensity.current
                // Each font-size step adds 20% (Settings shows 100% to 300%).
                val fontScale = density.fontScale * (1f + settings.fontScaleStep.coerceIn(0, 10) * 0.2f)
                CompositionLocalProvider(LocalDensity provides Density(density.density, fontScale)) {
                    val navController = rememberNavController()
                    NavHost(navController, startDestination = "conversations") { appNavGraph(navController) }
                }
            }
        }
    }
}
