/*
 * Dialog button content: a text button labelled by DismissButtonLabel that closes the dialog by
 * setting the shared flag to false.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class BlockedNumbersDialogContent(private val showDialogState: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        TextButton(
            onClick = { showDialogState.value = false },
            content = { DismissButtonLabel() },
        )
    }
}
