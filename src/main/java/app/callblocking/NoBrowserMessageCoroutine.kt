/*
 * Shows the no-browser message in a snackbar and suspends until the snackbar is dismissed or times
 * out.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.noads.app.R

internal suspend fun noBrowserMessageCoroutine(state: SnackbarHostState, context: Context) {
    var messageCoroutine: String = context.getString(R.string.no_browser_available)
    state.showSnackbar(messageCoroutine)
}
