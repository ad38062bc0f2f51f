/*
 * Callback that sets the given Boolean state to false.
 */
package app.callblocking

internal class HideFlagAction2(private val flagState: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
