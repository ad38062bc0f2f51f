/*
 * Composable lambda object that draws a TextButton; clicking it runs a DialogButtonAction for
 * showDialog, and its label comes from DialogButtonLambdas.label.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class DialogLauncher(private val showDialog: MutableState<Boolean>) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            TextButton(
                onClick = remember { DialogButtonAction(showDialog) },
                content = DialogButtonLambdas.label,
            )
        }
    }
