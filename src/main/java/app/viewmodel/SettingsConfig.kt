package app.viewmodel

import app.ui.theme.ThemeMode

/** Display and behaviour options rebuilt from each observed settings value (observeSettingsFlow). */
data class SettingsConfig(
    val themeMode: ThemeMode,
    val fontScale: Int,
    val hideLinkPreviews: Boolean,
    val autoDeleteEnabled: Boolean,
    val autoDeleteDays: Int,
    val isDefaultSmsApp: Boolean,
    val skipSmsPermission: Boolean,
    val bubbleStyle: String,
    val readReceipts: Boolean,
    val deliveryReports: Boolean
)
