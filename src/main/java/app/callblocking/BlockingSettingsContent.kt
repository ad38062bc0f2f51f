/*
 * Draws a proceed button for the risky-links dialog: a tap sets the dialog flag to false, then
 * calls openLink with the context, url, scope and snackbar host.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.noads.app.R
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun BlockingSettingsContent(
    context: Context,
    url: String,
    scope: CoroutineScope,
    showRiskyLinksDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {
    // The flag is cleared before openLink runs, so the dialog closes even if opening the link
    // takes time.
    TextButton(
        onClick = {
            showRiskyLinksDialog.value = false
            openLink(context, url, scope, snackbarHostState)
        }
    ) {
        Text(stringResource(R.string.proceed))
    }
}
