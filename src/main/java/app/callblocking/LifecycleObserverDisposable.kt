/*
 * Effect cleanup that removes the observer from the owner's lifecycle on dispose, so it gets no
 * further events.
 */
package app.callblocking

import androidx.compose.runtime.DisposableEffectResult

class LifecycleObserverDisposable(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val observer: androidx.lifecycle.LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
