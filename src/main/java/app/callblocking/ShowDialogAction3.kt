/*
 * Sets the given visibility flag to true; it never clears it.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class ShowDialogAction3(
    val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
