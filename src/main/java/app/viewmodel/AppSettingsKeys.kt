/*
 * Setting key constants, so each writer passes exactly the strings that updateSetting expects.
 */
package app.viewmodel

/** The SettingsRepositoryImpl.updateSetting keys that SettingsViewModel writes. */
object AppSettingsKeys {
    const val RINGTONE = "notificationRingtone"
    const val BLOCKING_ENABLED = "blockingEnabled"
    const val FONT_SCALE = "fontScaleStep"
    const val THEME_MODE = "themeMode"
    /**
     * The stored key is "language", not the longer name of the constant.
     */
    const val LANGUAGE_CODE = "language"
    const val NOTIFICATIONS_ENABLED = "notificationsEnabled"
}
