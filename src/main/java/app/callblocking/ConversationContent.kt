/*
 * Renders the conversation screen's top app bar as a composable lambda object. Its sixteen
 * constructor values are split across three slot objects. ConversationTitle gets the name,
 * address, subject, incoming flag, dropdown state, snackbar plumbing and contact launcher.
 * ConversationNavigationIcon gets only the navigation controller. ConversationActions gets the
 * message, the two enable flags, the view model, the menu and dialog states and the navigation
 * controller. Context, coroutine scope and snackbar host state go to both title and actions, so
 * snackbars shown by either appear on the same host.
 */
package app.callblocking

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Message
import app.viewmodel.ConversationDetailViewModel
import com.evdezo.smsmanager.presentation.viewmodel.NavigationController
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState fields belong to the caller, so writes made by the title or the actions to
 * those states are seen by whoever else holds them.
 */
private class ConversationContent(
    private val displayName: String,
    private val showDropdown: MutableState<Boolean>,
    private val address: String,
    private val subject: String,
    private val isIncoming: Boolean,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val contactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navController: NavigationController,
    private val message: Message,
    private val showActionsMenu: MutableState<Boolean>,
    private val primaryActionEnabled: Boolean,
    private val secondaryActionEnabled: Boolean,
    private val viewModel: ConversationDetailViewModel,
    private val showActionsDialog: MutableState<Boolean>,
) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // Each invocation builds a new title, icon and actions object from the current field
            // values. Bar colors are read from the active MaterialTheme color scheme, so they
            // follow theme changes.
            TopAppBar(
                title = ConversationTitle(
                    displayName,
                    showDropdown,
                    address,
                    subject,
                    isIncoming,
                    context,
                    scope,
                    snackbarHostState,
                    contactLauncher,
                ),
                navigationIcon = ConversationNavigationIcon(navController),
                actions = ConversationActions(
                    message,
                    context,
                    scope,
                    snackbarHostState,
                    showActionsMenu,
                    primaryActionEnabled,
                    secondaryActionEnabled,
                    viewModel,
                    showActionsDialog,
                    navController,
                ),
                colors = TopAppBarDefaults.topAppBarColors(
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.onSurface,
                ),
            )
        }
    }
