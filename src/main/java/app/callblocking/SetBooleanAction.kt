package app.callblocking

class SetBooleanAction(private val state: androidx.compose.runtime.MutableState<Boolean>) : kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    /**
     * Stores whatever value it receives, even if it equals the current one.
     */
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
