/*
 * Composable dismiss slot for a dialog. It draws a TextButton whose label is
 * MessageComposableSingletons.cancelTextButton and whose click runs a ClearFlagAction4 built
 * around dismissState.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DismissDialogContent(
    private val dismissState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps one ClearFlagAction4 across recompositions, so TextButton gets the same
        // onClick object each time instead of a new one.
        val onClick = remember {
            ClearFlagAction4(dismissState)
        }

        TextButton(
            onClick = onClick,
            content = MessageComposableSingletons.cancelTextButton
        )
    }
}
