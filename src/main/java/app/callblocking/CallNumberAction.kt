package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CallNumberAction(
    private val number: String,
    private val dialogVisible: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        // The menu closes before the dialer opens (this is the "Call" item), so a failure snackbar is
        // not covered by it.
        setReportDialogVisible(dialogVisible, false)
        dialNumber(context, scope, snackbarHost, number)
    }
}
