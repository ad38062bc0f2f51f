/*
 * Writes each received string into the held state, for use as a value-change callback.
 */
package app.callblocking

internal class TextUpdateHandler(
    private val textState: androidx.compose.runtime.MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        textState.value = text
    }
}
