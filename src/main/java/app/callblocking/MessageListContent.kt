/*
 * Shows the matched contacts in a full-width lazy list capped at 240 dp, so a long result set
 * scrolls inside the list instead of growing the layout.
 */
package app.callblocking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.filter.ContactMatch

@Composable
internal fun MessageListContent(messages: MutableState<List<ContactMatch>>, query: MutableState<TextFieldValue>, isSearching: MutableState<Boolean>) {
    LazyColumn (
        modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp)
    ) {
        // MessageListBuilder returns a lambda over LazyListScope, and invoking it with this emits
        // the rows into this column from the shared message, query and search state.
        MessageListBuilder(messages, query, isSearching)(this)
    }
}
