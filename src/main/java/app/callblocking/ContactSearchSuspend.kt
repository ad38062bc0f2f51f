/*
 * Refreshes contact suggestions from the trimmed query. They are cleared at once when searching is
 * off, a recipient is already selected or the query is blank. Otherwise, after a 250 ms pause,
 * matches are loaded on the IO dispatcher and stored.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.filter.ContactMatch

/**
 * Waits briefly after the recipient query changes, then loads matching contacts.
 */
suspend fun contactSearchSuspend(
    query: MutableState<TextFieldValue>,
    isSearching: MutableState<Boolean>,
    isRecipientSelected: MutableState<Boolean>,
    contactSuggestions: MutableState<List<ContactMatch>>,
    context: Context
) {
    val q = query.value.text.trim()
    if (!isSearching.value || isRecipientSelected.value || q.isEmpty()) {
        contactSuggestions.value = emptyList()
        return
    }
    // The delay is cancellable, so cancelling this coroutine during the pause skips the load.
    kotlinx.coroutines.delay(250)
    val suggestions = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        (NewMessageContactsLoader(context, q, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<ContactMatch>)(this)
    }
    contactSuggestions.value = suggestions
}
