/*
 * Draws one switch row in a lazy list for the notification blocker, and hands the switching logic
 * to NotificationAccessToggle.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.notification.NotificationBlockerPrefs
import app.sms.ui.toggleRow
import com.noads.app.R

/** Master switch for blocking other apps' notifications; the switch shows the stored flag. */
@Composable
internal fun LazyItemScope.NotificationBlockingSection(enabled: Boolean, prefs: NotificationBlockerPrefs, context: Context) {
    // Because checked is the caller's enabled flag, the switch moves only after the caller passes
    // in a new value.
    toggleRow(
        title = stringResource(R.string.notification_blocking),
        description = stringResource(R.string.notification_blocking_desc),
        checked = enabled,
        onCheckedChange = NotificationAccessToggle(prefs, context)
    )
}
