/*
 * Returns a handler that sets the given flag to false on each call.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private fun ClearFlagAction2(showStateFlag: MutableState<Boolean>): () -> Unit = {
    showStateFlag.value = false
}
