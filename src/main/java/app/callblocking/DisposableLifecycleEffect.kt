/*
 * Disposable effect body that adds a lifecycle observer built from the refresh counter to the
 * owner's lifecycle, then returns a disposal result.
 */
package app.callblocking

import androidx.lifecycle.LifecycleOwner

class DisposableLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val refreshCount: androidx.compose.runtime.MutableState<Int>
) : kotlin.jvm.functions.Function1<androidx.compose.runtime.DisposableEffectScope, androidx.compose.runtime.DisposableEffectResult> {
    override fun invoke(disposableEffectScope: androidx.compose.runtime.DisposableEffectScope): androidx.compose.runtime.DisposableEffectResult {
        val observer = d4.l_2(refreshCount, 4)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The result receives both the owner and the same observer instance that was added above.
        return LifecycleObserverDisposableSecond(lifecycleOwner, observer)
    }
}
