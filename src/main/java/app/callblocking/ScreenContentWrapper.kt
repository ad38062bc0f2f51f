/*
 * Forwards the navigation controller and inbox state straight to InboxScreen, adding nothing of
 * its own.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import app.navigation.NavigationController
import app.viewmodel.InboxState

@Composable
private fun ScreenContentWrapper(
    navController: NavigationController,
    state: InboxState,
) {
    InboxScreen(
        navController = navController,
        state = state,
    )
}
