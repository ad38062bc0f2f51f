/*
 * Adds one to a shared Compose integer state on each call; the e.a_2 event itself is ignored.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class CounterIncrementAction(
    private val countState: MutableState<Int>
) : Function1<e.a_2, Unit> {
    override fun invoke(event: e.a_2) {
        countState.value = countState.value + 1
    }
}
