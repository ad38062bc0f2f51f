package app.callblocking

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R
import app.sms.ui.AppListItem

/**
 * Settings row that shows the current notification sound and opens the ringtone picker when
 * tapped.
 */
internal class NotificationSoundItem(
    private val settingsState: State<AppSettings>,
    private val context: Context,
    private val launcher: c.p_2<Intent, e.a_2>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        it: Composer,
        `$changed`: Int,
    ) {
        // The body is skipped only when the change bits tested here equal 16 and the composer
        // allows skipping.
        if (`$changed` and 81 != 16 || !it.skipping) {
            val tmp = d2.b_2.a(R.string.notification_sound, it)
            val tmp_0 = settingsState.value.notificationRingtone
            it.startReplaceableGroup(-909540063)
            // The label is recomputed only when the stored ringtone string changes, because a
            // title lookup queries the system.
            val ringtoneChanged = it.changed(tmp_0)
            var tmp_1 = it.rememberedValue()
            if (ringtoneChanged || tmp_1 === Composer.Empty) {
                val tmp_2_0 = settingsState.value.notificationRingtone
                tmp_1 = when (app.filter.NotificationHelper.ringtoneTypeOf(tmp_2_0)) {
                    app.filter.NotificationHelper.RingtoneType.CUSTOM -> {
                        try {
                            // A custom sound shows the ringtone's title. If the URI resolves to
                            // nothing, has no title, or the lookup throws, the stored string
                            // itself is shown.
                            val tmp0_safe_receiver = RingtoneManager.getRingtone(context, Uri.parse(tmp_2_0))?.getTitle(context)
                            tmp0_safe_receiver?.toString() ?: tmp_2_0
                        } catch (_: Exception) {
                            tmp_2_0
                        }
                    }

                    app.filter.NotificationHelper.RingtoneType.DEFAULT -> {
                        // The default and silent settings use fixed labels from string resources.
                        context.getString(R.string.ringtone_default)
                    }

                    app.filter.NotificationHelper.RingtoneType.SILENT -> {
                        context.getString(R.string.ringtone_silent)
                    }
                }
                it.updateRememberedValue(tmp_1)
            }
            val description = tmp_1 as String
            it.endReplaceableGroup()
            AppListItem(
                tmp,
                description,
                Icons.Filled.MusicNote,
                m0.i_2.a(),
                PickRingtoneAction(launcher, context, settingsState),
                null,
                false,
                null,
                it,
                0,
                224,
            )
        } else {
            it.skipToGroupEnd()
        }
        return kotlin.Unit
    }
}
