/*
 * Click action that starts the launcher with a null input, as its Void? input type requires.
 */
package app.callblocking

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class LaunchPickerAction(private val launcher: ManagedActivityResultLauncher<Void?, Uri?>) : Function0<Unit> {
    override fun invoke() {
        launcher.launch(null)
    }
}
