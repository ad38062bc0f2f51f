/*
 * Link-click handler that opens a URL directly only when UrlFilter finds neither suspicious nor
 * shortener hosts in it. Flagged links are stored in linkState, and showState is then set to true.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import app.links.UrlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LinkClickHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val linkState: androidx.compose.runtime.MutableState<String>,
    private val showState: androidx.compose.runtime.MutableState<Boolean>,
    private val snackbarHost: SnackbarHostState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Both host lists must be empty; a hit in either one sends the link to the else branch.
        if (UrlFilter.findSuspiciousHosts(it).isEmpty() && UrlFilter.findShortenerHosts(it).isEmpty()) {
            try {
                // The raw string is parsed into a Uri and sent as an ACTION_VIEW intent. If
                // starting the activity throws, OpenBrowserCoroutine is launched on the scope with
                // the snackbar host and context.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: Exception) {
                scope.launch(block = OpenBrowserCoroutine(snackbarHost, context))
            }
        } else {
            linkState.value = it; showState.value = true
        }
    }
}
