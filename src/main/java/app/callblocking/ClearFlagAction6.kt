/*
 * No-argument action that sets the given boolean state to false.
 */
package app.callblocking

class ClearFlagAction6(private val flag: androidx.compose.runtime.MutableState<Boolean>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        flag.value = false
    }
}
