package app.callblocking

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/** Tap on the default-SMS-app row: while the app is not the default, asks the system for the SMS role. */
internal class DefaultSmsAppClickHandler(
    private val isDefaultSmsApp: Boolean,
    private val context: Context,
    private val roleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        if (!isDefaultSmsApp) {
            roleLauncher.launch(context.getSystemService(RoleManager::class.java)!!.createRequestRoleIntent(RoleManager.ROLE_SMS))
        }
    }
}
