/*
 * Composable icon button that clears the draft text state when clicked.
 */
package app.callblocking

import androidx.compose.material3.IconButton
import androidx.compose.runtime.remember

internal class ComposeDraftContent(private val textState: androidx.compose.runtime.MutableState<String>) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        IconButton(
            onClick = remember { ClearTextAction(textState) },
            content = FaqScreenContent.clearSearchIcon,
        )
    }
}
