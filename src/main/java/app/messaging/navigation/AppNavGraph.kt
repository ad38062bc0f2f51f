/*
 * Builds the app's navigation graph by mapping each route string to a screen composable. Every
 * screen gets the same NavHostController, so it can move to any route declared here. The compose
 * and conversation routes also read arguments from the back stack entry before they build their
 * screen.
 */
package app.messaging.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.callblocking.CallBlockingScreen
import app.callblocking.NewMessageScreen
import app.callblocking.ConversationListRoute
import app.callblocking.FaqScreen
import app.callblocking.InboxScreen
import app.callblocking.MessageDetailScreen
import app.callblocking.MessageScreen
import app.callblocking.ShowSpamMessage

fun NavGraphBuilder.appNavGraph(navController: NavHostController) {
    composable("conversations") { InboxScreen(navController = navController) }
    // The empty inbox's "new message" action opens the compose screen with nothing filled in.
    composable("new_message") { NewMessageScreen(navController) }
    // Both query parameters are optional. "compose?recipient=555" opens with recipient "555" and
    // body "", and a bare "compose" gives two empty strings.
    composable(
        route = "compose?body={body}&recipient={recipient}",
        arguments = listOf(
            navArgument("body") { type = NavType.StringType; defaultValue = ""; nullable = true },
            navArgument("recipient") { type = NavType.StringType; defaultValue = ""; nullable = true }
        )
    ) { backStackEntry ->
        val body = backStackEntry.arguments?.getString("body") ?: ""
        // The arguments are declared nullable, so an explicit null can arrive here; the elvis
        // fallback hands the screen an empty string instead.
        val recipient = backStackEntry.arguments?.getString("recipient") ?: ""
        NewMessageScreen(navController, recipient, body)
    }
    composable(
        route = "conversation/{threadId}",
        arguments = listOf(navArgument("threadId") { type = NavType.StringType })
    ) { backStackEntry ->
        val threadId = backStackEntry.arguments?.getString("threadId")
        // A missing threadId reaches the screen as an empty string rather than null.
        MessageDetailScreen(navController = navController, threadId = threadId.orEmpty())
    }
    composable("blocked") { MessageScreen(navController = navController) }
    composable("spam") { ShowSpamMessage(navController = navController) }
    composable("settings") { ConversationListRoute(navController = navController) }
    composable("call_blocking") { CallBlockingScreen(navController = navController) }
    // The inbox's Help chip opens the questions and answers.
    composable("faq") { FaqScreen() }
}
