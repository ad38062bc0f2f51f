/*
 * Lazy-list item that shows the notification sound setting and opens a ringtone picker on click.
 * It reads notificationRingtone from the settings state and turns it into a readable description
 * based on NotificationHelper's ringtone type. The title, description, icon and a
 * RingtonePickerAction built from the launcher, context and settings are then passed to listItem.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R
import app.sms.ui.listItem

internal class NotificationSoundItem(
    private val settingsState: State<AppSettings>,
    private val context: Context,
    private val launcher: c.p_2<Intent, e.a_2>,
) {
    @Composable
    operator fun invoke(
        `$this$item`: LazyItemScope,
    ) {
        val tmp = stringResource(R.string.notification_sound)
        val tmp_0 = settingsState.value.notificationRingtone
        // The computation is keyed on the ringtone string, so the ringtone title lookup runs again
        // only when the setting changes, not on every recomposition.
        val description = remember(tmp_0) {
            val tmp_2_0 = settingsState.value.notificationRingtone
            when (app.filter.NotificationHelper.ringtoneTypeOf(tmp_2_0)) {
                app.filter.NotificationHelper.RingtoneType.CUSTOM -> {
                    try {
                        // A custom value is parsed as a URI. If the ringtone or its title is null,
                        // or any exception occurs, the raw stored string is shown instead.
                        val tmp0_safe_receiver = RingtoneManager.getRingtone(context, Uri.parse(tmp_2_0))?.getTitle(context)
                        tmp0_safe_receiver?.toString() ?: tmp_2_0
                    } catch (_: Exception) {
                        tmp_2_0
                    }
                }

                app.filter.NotificationHelper.RingtoneType.DEFAULT -> {
                    context.getString(R.string.ringtone_default)
                }

                app.filter.NotificationHelper.RingtoneType.SILENT -> {
                    context.getString(R.string.ringtone_silent)
                }
            }
        }
        listItem(
            tmp,
            description,
            Icons.Filled.MusicNote,
            m0.i_2.a(),
            RingtonePickerAction(launcher, context, settingsState),
        )
    }
}
