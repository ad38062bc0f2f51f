/*
 * Draws one lazy-list row: a text field bound to textState beside a button that starts the add
 * action. The field and the button share textState, so whatever the user typed is what
 * LaunchCoroutineAction receives. That action also receives the conversation's address, last
 * message and category, the coroutine scope to run in and the snackbar host to report on.
 */
package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.CallBlockViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.ConversationHeaderItem(
    textState: MutableState<String>,
    scope: CoroutineScope,
    actions: CallBlockViewModel,
    snackbarHostState: SnackbarHostState,
    address: String,
    lastMessage: String,
    category: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextField(
            value = textState.value,
            onValueChange = remember<(String) -> Unit> { { textState.value = it } },
            modifier = Modifier.weight(1f),
            placeholder = CallBlockingComposables.prefixHintLambda,
            singleLine = true,
            shape = MaterialTheme.shapes.extraLarge,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant
            )
        )

        // A new LaunchCoroutineAction is built on every recomposition, so it always holds the
        // current arguments and textState.
        Button(
            onClick = LaunchCoroutineAction(
                scope,
                actions,
                snackbarHostState,
                address,
                lastMessage,
                category,
                textState
            ),
            content = CallBlockingComposables.addPrefixLambda
        )
    }
}
