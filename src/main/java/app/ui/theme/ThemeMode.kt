package app.ui.theme

/** Stored by name in SettingsEntity.themeMode. */
enum class ThemeMode { LIGHT, DARK, SYSTEM }
