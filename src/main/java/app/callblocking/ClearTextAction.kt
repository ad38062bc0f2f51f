/*
 * Click callback that resets the shared text state to an empty string.
 */
package app.callblocking

internal class ClearTextAction(private val textState: androidx.compose.runtime.MutableState<String>) : () -> Unit {
    override fun invoke() {
        textState.value = ""
    }
}
