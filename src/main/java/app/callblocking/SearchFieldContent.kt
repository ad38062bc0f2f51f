/*
 * Shows a search text field inside a row that writes each edit back to searchQuery and mirrors its
 * focus into showStateFlag. It starts at one line and wraps up to five. In every state it uses the
 * surface-variant fill and draws no indicator line.
 */
package app.callblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
private fun RowScope.SearchFieldContent(
    searchQuery: MutableState<String>,
    showStateFlag: MutableState<Boolean>
) {
    // Delegated read of searchQuery, so this composable recomposes whenever the query text
    // changes.
    val queryText: String by searchQuery
    // weight(1f) is why this is a RowScope extension: the field takes the width that the row's
    // other children leave.
    val focusedModifier = Modifier
        .fillMaxWidth()
        .weight(1f)
        .onFocusChanged { focusState ->
            showStateFlag.value = focusState.isFocused
        }

    TextField(
        value = queryText,
        onValueChange = { searchQuery.value = it },
        modifier = focusedModifier,
        placeholder = { Text(text = stringResource(android.R.string.search_go)) },
        singleLine = false,
        maxLines = 5,
        minLines = 1,
        shape = MaterialTheme.shapes.extraLarge,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}
