/*
 * Top app bar whose title is MessageMenuLambdas.blockedMessagesItem, with a back icon bound to the
 * NavController and surface-colored styling from the theme.
 */
package app.callblocking

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
internal class CallBlockingContent(private val navController: NavController, private val showDialogState: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // MenuActions gets the showDialogState holder, the same kind of Boolean flag that
        // DismissDialogAction and ClearBlockedAction reset to false.
        TopAppBar(
            title = MessageMenuLambdas.blockedMessagesItem,
            navigationIcon = { BackNavigationIcon(navController) },
            actions = { MenuActions(showDialogState) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
            ),
        )
    }
}
