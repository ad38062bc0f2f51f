package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope

/**
 * The top bar's call button: opens the dialer with the conversation's number.
 */
internal class DialNumberAction(
    private val message: Message,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() = dialNumber(context, scope, snackbarHostState, message.address)
}
