/*
 * Opens the system ringtone picker for notification sounds, titled with the app's notification
 * sound string and offering default and silent entries. The stored setting is preselected when it
 * holds a URI. The picker's result goes to whatever callback the given launcher was registered
 * with.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import com.evdezo.smsmanager.domain.model.AppSettings
import com.noads.app.R

class RingtonePickerAction(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val settingsState: State<AppSettings>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, context.getString(R.string.notification_sound))
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            // settingsState is read at click time, so the picker sees the latest stored value.
            val current = settingsState.value.notificationRingtone
            // A blank value or the literal "silent" is not a URI, so the picker opens with nothing
            // preselected; any other value is parsed with Uri.parse.
            if (current.isNotBlank() && current != "silent") {
                putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(current))
            }
        }
        launcher.launch(intent)
    }
}
