/*
 * Returns a handler that sends the "compose" event through the navigation controller on each call.
 */
package app.callblocking

import app.navigation.NavigationController
import app.navigation.sendEvent

private fun SendComposeEventAction(navController: NavigationController): () -> Unit = {
    navController.sendEvent("compose")
}
