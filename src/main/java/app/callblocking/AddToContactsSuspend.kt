package app.callblocking

import android.content.Context
import com.noads.app.R
import androidx.compose.material3.SnackbarHostState

/**
 * Shows a snackbar telling that no contacts app is available.
 */
suspend fun addToContactsSuspend(snackbarHostState: SnackbarHostState, context: Context) {
    // The message is resolved from context on each call, so it follows the current locale.
    val noAppMsg = context.getString(R.string.no_contacts_app_available)
    snackbarHostState.showSnackbar(noAppMsg)
}
