/*
 * Lifecycle observer that stores isCallScreeningRoleHeld in roleHeld on each ON_RESUME, so a
 * change made while the screen was away shows up when it returns; it ignores other events.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RoleHeldObserver(
    private val context: Context,
    private val roleHeld: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            roleHeld.value = isCallScreeningRoleHeld(context)
        }
    }
}
