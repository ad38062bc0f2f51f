/*
 * Click action that passes copyToClipboard the clip label "number", the number, and a message
 * built from the number_copied string, such as "<copied text>: 555". It then sets the menu flag
 * false.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.noads.app.R
import kotlinx.coroutines.CoroutineScope

class CopyNumberAction2(
    private val number: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val isMenuOpen: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val label = context.getString(R.string.number_copied) + ": " + number
        copyToClipboard(context, scope, snackbarHostState, "number", number, label)
        // The menu flag is cleared only after the copy call returns.
        setDialogVisible(isMenuOpen, false)
    }
}
