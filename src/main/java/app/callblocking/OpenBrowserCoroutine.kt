/*
 * Suspending block that shows the localized no_browser_available snackbar. showSnackbar suspends
 * until the snackbar is dismissed, and the scope argument is unused.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.noads.app.R
import kotlinx.coroutines.CoroutineScope

internal class OpenBrowserCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            snackbarHostState.showSnackbar(context.getString(R.string.no_browser_available))
        }
    }
