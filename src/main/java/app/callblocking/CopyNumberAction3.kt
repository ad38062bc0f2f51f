/*
 * Normalizes a phone number, copies the result to the clipboard, and reports it in a snackbar
 * whose text is the copied-number string resource followed by the normalized number.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.noads.app.R
import kotlinx.coroutines.CoroutineScope

class CopyNumberAction3(
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHost: SnackbarHostState,
) : (String) -> Unit {
    override fun invoke(number: String) {
        val formatted = number.normalizePhoneNumber()
        copyToClipboard(
            context,
            scope,
            snackbarHost,
            "number",
            formatted,
            context.getString(R.string.number_copied) + ": " + formatted,
        )
    }
}
