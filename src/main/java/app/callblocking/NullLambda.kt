/*
 * A shared function value that ignores its argument and returns null.
 */
package app.callblocking

val NullLambda: (Any) -> Any? = { null }
