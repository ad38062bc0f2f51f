/*
 * Menu action that dials a message's address with the given scope and snackbar host, then hides
 * the menu.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import com.evdezo.smsmanager.domain.model.Message

class CallAddressAction(
    private val message: Message,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val address = message.address
        // The message address is handed to dialNumber before the menu closes.
        dialNumber(context, scope, snackbarHostState, address)
        // Cleared after dialNumber returns, the reverse of CallNumberAction's order.
        setDialogVisible(isMenuOpen, false)
    }
}
