/*
 * Composable lambda object that draws a TextButton which calls the captured onClick and takes its
 * content from ActionButtonLambdas.label.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

private class ActionButtonContent2(private val onClick: () -> Unit) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            TextButton(
                onClick = onClick,
                content = ActionButtonLambdas.label,
            )
        }
    }
