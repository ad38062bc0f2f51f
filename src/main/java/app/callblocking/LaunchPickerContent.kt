package app.callblocking

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composer

class LaunchPickerContent(private val launcher: ManagedActivityResultLauncher<Void?, Uri?>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer permits skipping.
        if ((changed and 11) != 2 || !composer.skipping) {
            // The action is rebuilt on every pass and only forwards to the captured launcher.
            val onClick = LaunchPickerAction(launcher)
            o0.u3_2.a(
                onClick,
                null,
                false,
                null,
                null,
                PickerButtonComposables.Instance.emptyTextIcon,
                composer,
                196608,
                30
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
