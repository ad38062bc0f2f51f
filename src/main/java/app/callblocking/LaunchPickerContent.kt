/*
 * Composable icon button whose click launches the pick-contact launcher with no input, drawn with
 * MessageComposables.pickContactIcon.
 */
package app.callblocking

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun LaunchPickerContent(pickContactLauncher: ManagedActivityResultLauncher<Void?, Uri?>) {
    val onClick = LaunchPickerAction(pickContactLauncher)
    IconButton(onClick, content = MessageComposables.pickContactIcon)
}
