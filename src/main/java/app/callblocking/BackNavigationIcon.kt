package app.callblocking

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** Back button of the blocked-messages top bar. */
@Composable
internal fun BackNavigationIcon(navController: NavController) {
    IconButton(onClick = NavigateBackAction(navController), content = MessageMenuLambdas.backButton)
}
