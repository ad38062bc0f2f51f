/*
 * Copies the stored number to the clipboard under the label "number" with a localized
 * announcement, then closes the menu.
 */
package app.callblocking

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class CopyNumberAction4(
    val number: String,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val snackbarState: SnackbarHostState,
    val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The announcement is looked up from resources on every invocation, so it follows the
        // current locale.
        val announcement = context.getString(com.noads.app.R.string.number_copied)
        copyToClipboard(context, coroutineScope, snackbarState, "number", number, announcement)
        // The menu closes only after copyToClipboard has returned.
        menuExpanded.value = false
    }
}
