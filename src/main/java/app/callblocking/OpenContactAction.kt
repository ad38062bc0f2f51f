/*
 * Click handler that hands expanded and false to setDialogVisible, then uses the result launcher
 * to open the system screen for inserting a new contact, prefilled with phone.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenContactAction(
    private val phone: String,
    private val expanded: MutableState<Boolean>,
    private val launcher: ActivityResultLauncher<Intent>,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(expanded, false)
        val number = phone
        // A blank number launches nothing, although setDialogVisible has already run.
        if (!number.isBlank()) {
            try {
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.dir/contact"
                    putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, number)
                }
                launcher.launch(intent)
            } catch (e: Exception) {
                // If building or launching the intent throws, for example because no app handles
                // the insert action, addToContactsSuspend runs in scope with the snackbar state
                // and context instead.
                scope.launch { addToContactsSuspend(snackbarState, context) }
            }
        }
    }
}
