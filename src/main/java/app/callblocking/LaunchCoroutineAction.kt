/*
 * Turns the stored values into a no-argument callback. Each invoke launches a new coroutine in the
 * given scope that calls addBlockedNumber with them, and returns without waiting for it to finish.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import app.viewmodel.CallBlockViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o0.w8_2

internal class LaunchCoroutineAction(private val coroutineScope: CoroutineScope, private val repository: CallBlockViewModel, private val snackbarHostState: w8_2, private val address: String, private val displayName: String, private val body: String, private val inputState: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch { addBlockedNumber(repository, snackbarHostState, address, displayName, body, inputState,) }
    }
}
