/*
 * Shows the message screen, passing the navigation controller and view model straight through.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import app.viewmodel.MessageViewModel

@Composable
fun SpamScreenWrapper(
    navController: NavigationController,
    viewModel: MessageViewModel,
) {
    MessageScreen(navController, viewModel)
}
