/*
 * Returns a handler that pops the navigation back stack each time it runs.
 */
package app.callblocking

import app.navigation.NavigationController

private fun PopBackStackAction(navController: NavigationController): () -> Unit = {
    navController.popBackStack()
}
