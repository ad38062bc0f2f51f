/*
 * Singleton function of one argument that ignores it and returns null.
 */
package app.callblocking

object NullReturningLambda : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
