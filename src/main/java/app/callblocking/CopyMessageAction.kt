/*
 * Click handler that copies the captured message text to the clipboard through copyToClipboard,
 * then closes the dialog it was opened from.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.MutableState
import com.noads.app.R

private class CopyMessageAction(
    private val text: String,
    private val context: Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
        override fun invoke() {
            // The clip label is always "message". The snackbar text is read from resources at
            // click time, so it follows the current locale.
            copyToClipboard(
                context = context,
                scope = scope,
                snackbarHostState = snackbarHostState,
                label = "message",
                text = text,
                snackbarMessage = context.getString(R.string.message_copied),
            )
            // The dialog hides only after copyToClipboard returns.
            showDialog.value = false
        }
    }
