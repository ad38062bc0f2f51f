/*
 * Click action that sets the given Compose flag to false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

private class ClearFlagAction7(
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
