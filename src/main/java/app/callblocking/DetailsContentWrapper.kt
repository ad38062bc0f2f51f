/*
 * Passes the navigation controller, title and detail view model unchanged to ThreadHeader, which
 * draws everything here.
 */
package app.callblocking

import androidx.compose.runtime.Composable
import app.navigation.NavigationController
import app.viewmodel.ConversationDetailViewModel

@Composable
fun DetailsContentWrapper(
    navController: NavigationController,
    title: String,
    viewModel: ConversationDetailViewModel
) {
    ThreadHeader(navController, title, viewModel)
}
