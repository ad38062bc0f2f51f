/*
 * Body for a DisposableEffect: it registers a lifecycle observer that starts message observation
 * and returns the cleanup object for the effect.
 */
package app.callblocking

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.viewmodel.ConversationDetailViewModel

private class DisposableLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ConversationDetailViewModel,
) : (
    DisposableEffectScope,
) -> DisposableEffectResult {
        override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
            // The event is ignored, so every event, ON_PAUSE and ON_STOP included, calls
            // startObservingMessages.
            val observer = LifecycleEventObserver { _, _ ->
                viewModel.startObservingMessages()
            }

            // addObserver replays events up to the current state; with a RESUMED owner, three
            // calls happen at once.
            lifecycleOwner.lifecycle.addObserver(observer)
            return LifecycleObserverDisposableAlt(lifecycleOwner, observer)
        }
    }
