/*
 * Renders the settings row for default SMS app status and passes the role launcher on to the row's
 * click handler. The subtitle and trailing icon depend on whether the app already holds the role.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sms.ui.listItem
import com.noads.app.R

@Composable
internal fun LazyItemScope.DefaultSmsAppItem(isDefaultSmsApp: Boolean, context: Context, roleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
  listItem(
    stringResource(R.string.default_sms_app),
    if (isDefaultSmsApp) "برنامه پیش‌فرض است" else stringResource(R.string.default_sms_app_desc),
    leadingIcon       = m0.t0_2.a(),
    trailingIconValue = if (!isDefaultSmsApp) m0.i_2.a() else null,
    onClick = DefaultSmsAppClickHandler(isDefaultSmsApp, context, roleLauncher),
  )
}
