/*
 * Fills a lazy list with the settings rows in a fixed order: default SMS app, blocking, message
 * settings, notifications, call blocking, appearance and about, with a divider between groups.
 * Each item calls one row builder with the state it needs. Some builders return a function that
 * (this) then applies to the item scope. Others are ready-made item content held on
 * SettingsScreen.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.NavigationController
import app.notification.NotificationBlockerPrefs
import app.viewmodel.SettingsViewModel
import com.evdezo.smsmanager.domain.model.AppSettings

internal fun LazyListScope.SettingsListContent(
    context: Context,
    navController: NavigationController,
    intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    viewModel: SettingsViewModel,
    settingsState: State<AppSettings>,
    roleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    blockingEnabled: Boolean,
    blockSettings: NotificationBlockerPrefs,
    signature: String,
    dialogVisible: MutableState<Boolean>
) {
    // Computed each time the list is built. It is true only when the system's default SMS package
    // equals this app's package, and a null default, meaning none is set, gives false.
    val isDefaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context) == context.packageName
    item { DefaultSmsAppItem(isDefaultSmsApp, context, intentLauncher) }
    item { HorizontalDivider() }
    // Passes the ready-made content value from SettingsScreen directly as the item body instead of
    // wrapping it in a new lambda.
    item(content = SettingsScreen.blockingItemContent)
    // BlockingSettingItem returns a function over the item scope, and (this) applies it inside
    // this item; the sound, call-blocking, font-size and version rows work the same way.
    item { BlockingSettingItem(viewModel, settingsState)(this) }
    item { HorizontalDivider() }
    item { MessageSettingsSection(viewModel, settingsState) }
    item { HorizontalDivider() }
    item(content = SettingsScreen.notificationsItemContent)
    item { NotificationsToggleItem(viewModel, settingsState) }
    // There is no divider between the notification, notification sound and notification blocking
    // items, so they read as one group.
    item { NotificationSoundItem(settingsState, context, roleLauncher)(this) }
    item { NotificationBlockingSection(blockingEnabled, blockSettings, context) }
    item { HorizontalDivider() }
    item(content = SettingsScreen.callBlockingItemContent)
    item { CallBlockingItemContent(navController)(this) }
    item { HorizontalDivider() }
    item(content = SettingsScreen.appearanceItemContent)
    item { ThemeSettingItem(settingsState, viewModel) }
    item { FontSizeSettingsItem(settingsState, viewModel)(this) }
    item { LanguageSettingItem(signature, dialogVisible) }
    item { HorizontalDivider() }
    item(content = SettingsScreen.aboutSectionItemContent)
    // The signature row and the version row end this list; SettingsScreenContent appends the
    // license row after them.
    item { AboutSignatureItem(context) }
    item { VersionItem(context)(this) }
}
