/*
 * Stateless String callback that ignores its argument and does nothing.
 */
package app.callblocking

internal object IgnoreStringAction : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
