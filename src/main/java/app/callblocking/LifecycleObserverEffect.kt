/*
 * Disposable-effect body that keeps permissionState in step with isCallScreeningRoleHeld. It adds
 * a RoleHeldObserver to the owner's lifecycle and returns a disposable that removes that same
 * observer, so each run of the effect has one observer to match. If the owner is already resumed,
 * the lifecycle replays ON_RESUME to the new observer, and the value refreshes at once.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val permissionState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = RoleHeldObserver(context, permissionState)
        lifecycleOwner.lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
