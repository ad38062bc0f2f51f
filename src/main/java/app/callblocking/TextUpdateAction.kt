/*
 * A callback that stores each string it receives in the shared text state, replacing the previous
 * value.
 */
package app.callblocking

import androidx.compose.runtime.MutableState

internal class TextUpdateAction(
    private val textState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        textState.value = value
    }
}
