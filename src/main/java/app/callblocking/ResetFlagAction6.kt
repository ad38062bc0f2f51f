/*
 * Clears a shared boolean state by setting it to false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class ResetFlagAction6(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
