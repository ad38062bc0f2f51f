/*
 * Opens a contact for a phone number. The URI from ContactLookup is used first. If that is null, a
 * PhoneLookup filter URI is built from the encoded number. Any exception from the lookup or from
 * startActivity is caught and reported through OpenContactCoroutine in the given scope.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.runtime.MutableState
import app.filter.ContactLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

/**
 * Handler for the "open contact" button. Hides the dialog and attempts to open
 * the contact if the phone number is not blank.
 */
internal class OpenContactAction2(
    private val phone: String,
    private val dialogVisible: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        // The dialog is hidden first, so it closes even for a blank number or a failed launch.
        dialogVisible.value = false
        if (!phone.isBlank()) {
            try {
                // Uri.encode escapes the number, so "+1 555" becomes "%2B1%20555" in the fallback
                // URI.
                val uri = ContactLookup.findContactUri(context, phone)
                    ?: Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phone)
                    )
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                // The error report is launched as a coroutine because it runs with the snackbar
                // host state.
                scope.launch {
                    OpenContactCoroutine(snackbarHostState, context)(this)
                }
            }
        }
    }
}
