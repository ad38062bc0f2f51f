/*
 * Shows a confirm text button whose click runs a CollapseAction bound to the dismiss flag, created
 * once and kept across recompositions.
 */
package app.callblocking

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun RememberedCallbackEffect(dismissState: MutableState<Boolean>) {
    val action = remember { CollapseAction(dismissState)  }


        TextButton(onClick = action, content = ConfirmComposableSingletons.confirmButtonContent)
}
