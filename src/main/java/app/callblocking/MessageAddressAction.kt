/*
 * Click handler that copies the message's address through copyToClipboard, passing the scope and
 * snackbar host along. A null message copies an empty string.
 */
package app.callblocking

import android.content.Context
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState

internal class MessageAddressAction(private val message: Message?, private val context: Context, private val scope: CoroutineScope, private val snackbarHostState: SnackbarHostState,) : () -> Unit {
    override operator fun invoke() {
        copyToClipboard(context = context, scope = scope, snackbarHostState = snackbarHostState, text = message?.address ?: "")
    }
}
