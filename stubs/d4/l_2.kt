// Adapter: R8 merged-lambda class d4.l_2 (not a library class); selector 4 is the lifecycle observer that counts resumes.
package d4

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class l_2(private val refreshCount: MutableState<Int>, private val selector: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Each resume bumps the count, so readers of it refresh on return to the screen.
        if (event == Lifecycle.Event.ON_RESUME) refreshCount.value++
    }
}
