/*
 * Composable lambda object for a top app bar. It holds the navigation controller and the overflow
 * menu's visibility state, and its title is ComposableSingletons.spamMessagesTitleLambda.
 */
package app.callblocking

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.navigation.NavigationController
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * The opt-in is needed because Material3 marks TopAppBar and topAppBarColors as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class MessageListContent4(
    private val navController: NavigationController,
    private val showMenu: MutableState<Boolean>,
) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // navigationIcon defers to TopBarLambda with the controller. The actions slot builds
            // an OverflowMenuTopBar for showMenu and invokes it with its row scope, creating a new
            // instance on each composition.
            TopAppBar(
                title = ComposableSingletons.spamMessagesTitleLambda,
                navigationIcon = { TopBarLambda(navController) },
                actions = { OverflowMenuTopBar(showMenu)(this) },
                colors = TopAppBarDefaults.topAppBarColors(
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.onSurface,
                ),
            )
        }
    }
