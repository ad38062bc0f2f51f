package app.callblocking

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens [url] in a browser; when no app can open it, the snackbar says no browser is available. */
fun openLink(context: Context, url: String, scope: CoroutineScope, snackbarHostState: SnackbarHostState) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        scope.launch { noBrowserMessageCoroutine(snackbarHostState, context) }
    }
}
