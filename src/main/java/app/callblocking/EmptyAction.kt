/*
 * A no-op click handler; invoking it has no effect.
 */
package app.callblocking

private object EmptyAction : () -> Unit {
    override fun invoke() {}
}
