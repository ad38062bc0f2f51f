/*
 * One-argument action that copies the given boolean into the state.
 */
package app.callblocking

class SetBooleanAction(private val state: androidx.compose.runtime.MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
