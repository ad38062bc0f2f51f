/*
 * Shows a clear button only while the query holds non-whitespace text; remember without keys keeps
 * the first ClearQueryAction across recompositions.
 */
package app.emoji.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun SearchFieldContent(queryState: MutableState<String>) {
    if (queryState.value.isNotBlank()) {
        IconButton(onClick = remember { ClearQueryAction(queryState) }) { SearchComposables.clearButton() }
    }
}
