/*
 * Saves the switch value to NotificationBlockerPrefs first. Only when the switch is enabled does
 * it then read the system's enabled-listener setting and launch the listener settings screen if
 * this service is missing. Disabling neither checks nor revokes access.
 */
package app.callblocking

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.evdezo.smsmanager.data.notification.NotificationBlockerService
import app.notification.NotificationBlockerPrefs

// The master switch. Turning it ON also opens the system notification-access
// settings when the listener has not been granted yet.
internal class NotificationAccessToggle(
    private val prefs: NotificationBlockerPrefs,
    private val context: Context,
) : (Boolean) -> Unit {
        override fun invoke(enabled: Boolean) {
            // The value is stored under key "enabled" with apply(), which writes asynchronously.
            // It stays saved even if the settings screen later fails to open.
            prefs.prefs
                .edit()
                .putBoolean("enabled", enabled)
                .apply()
            if (enabled) {
                val ctx = context
                val cn = ComponentName(ctx, NotificationBlockerService::class.java)
                // The setting is a colon-separated list of flattened component names; a null value
                // counts as not granted.
                val flat = Settings.Secure.getString(ctx.contentResolver, "enabled_notification_listeners")
                val isGranted =
                    flat != null &&
                        flat.split(":").any {
                            // Each entry is compared case-insensitively with this service's
                            // package/class string. For example,
                            // "a/a.X:pkg/pkg.NotificationBlockerService" splits into two entries,
                            // and the second one matches.
                            it.equals(cn.flattenToString(), ignoreCase = true)
                        }

                if (!isGranted) {
                    try {
                        ctx.startActivity(
                            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(268435456),
                        )
                    } catch (ex: Exception) {
                        // A failure to open the settings screen is logged and swallowed, leaving
                        // the switch on without granted access.
                        Log.e("NotifBlocker", "Could not open notification-access settings", ex)
                    }
                }
            }
        }
    }
