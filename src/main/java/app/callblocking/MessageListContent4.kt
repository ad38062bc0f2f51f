package app.callblocking

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.presentation.viewmodel.NavigationController

/**
 * Top app bar for the message list. showMenu goes to the actions slot, so the caller keeps the
 * menu's open state.
 */
private class MessageListContent4(
    private val navController: NavigationController,
    private val showMenu: MutableState<Boolean>,
) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            TopAppBar(
                title = TopBarLambdas.title,
                navigationIcon = TopBarNavigationIcon(navController),
                actions = TopBarActions(showMenu),
                colors = TopAppBarDefaults.topAppBarColors(
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.onSurface,
                ),
            )
        }
    }
