package app.callblocking

import android.app.Activity
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.viewmodel.SettingsViewModel

/**
 * Result of the ringtone picker: stores the chosen sound as "notificationRingtone", in the form
 * NotificationHelper reads ("" the default sound, "silent" none, else the sound's URI).
 */
internal class ActivityResultHandler(
    private val viewModel: SettingsViewModel,
    private val context: Context
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val uri = result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        viewModel.setSettingText(
            when {
                uri == null -> "silent"
                RingtoneManager.isDefault(uri) -> ""
                else -> uri.toString()
            }
        )
    }
}
