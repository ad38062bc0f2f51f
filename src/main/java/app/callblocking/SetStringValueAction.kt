/*
 * Callback that writes each received String into the text state.
 */
package app.callblocking

internal class SetStringValueAction(private val textState: androidx.compose.runtime.MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        textState.value = it
    }
}
