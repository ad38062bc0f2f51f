/*
 * Writes index to selectedIndex, or -1 when clearSelection is true; index 3 with clearing stores
 * -1, never null.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

class SelectIndexAction(
    private val clearSelection: Boolean,
    private val index: Int,
    private val selectedIndex: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        val value: Int? = if (clearSelection) -1 else index
        selectedIndex.value = value
    }
}
