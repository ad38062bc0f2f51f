/*
 * Wraps a navigator in a click handler that calls back() when invoked.
 */
package app.callblocking

private fun CallbackAction(navigator: NavigationController): () -> Unit {
    return { navigator.back() }
}
