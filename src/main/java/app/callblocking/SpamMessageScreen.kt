package app.callblocking

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import sms.filter.SpamFilter
import app.ui.dialogs.FlagSelectionDialog
import app.viewmodel.SpamMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message
import org.koin.androidx.compose.koinViewModel

/**
 * Spam list screen. Tapping a message opens an actions menu for it, and that menu's flag action
 * hands off to a flag selection dialog.
 */
@Composable
fun ShowSpamMessage(
    navController: NavController,
    viewModel: SpamMessagesViewModel = koinViewModel()
) {
    val spamMessages by viewModel.spamMessages.collectAsState()
    val spamFlag by viewModel.spamFlag.collectAsState()

    var isMenuOpen by remember { mutableStateOf(false) }
    // showDialog and showFlagDialog hold the MutableState itself rather than delegating, so they
    // are read and written through .value.
    var showDialog = remember { mutableStateOf(false) }
    var showFlagDialog = remember { mutableStateOf(false) }

    // This stays set after either dialog closes. The next message tap overwrites it.
    var selectedMessage by remember { mutableStateOf<Message?>(null) }

    Scaffold(
            topBar = {
                SpamMessagesTopBar(
                        navController,
                        onMenuClick = { isMenuOpen = true }
                )
            },
            content = { contentPadding ->
                SpamListContent(
                        contentPadding,
                        spamMessages,
                        spamFlag,
                        navController,
                        onMessageClick = { message ->
                            selectedMessage = message
                            showDialog.value = true
                        }
                )
            }
    )

    // A delegated local var cannot be smart-cast, so the null check here is what makes the !!
    // below hold.
    if (showDialog.value && selectedMessage != null) {
        // Actions for the selected message
        val msg = selectedMessage!!
        // Worked out again on each recomposition from the sender address and handed to the
        // actions.
        val isBank = SpamFilter.isBankSender(msg.address)
        DropdownMenu(
                expanded = showDialog.value,
                onDismissRequest = { showDialog.value = false }
        ) {
            // onFlagClick closes this menu before opening the flag dialog, so the two are never
            // shown together.
            SpamMessageActions(
                    msg,
                    isBank,
                    viewModel,
                    onDismiss = { showDialog.value = false },
                    onFlagClick = {
                        showDialog.value = false
                        showFlagDialog.value = true
                    }
            )
        }
    }

    // Works because selectedMessage outlives the actions menu closing.
    if (showFlagDialog.value && selectedMessage != null) {
        // Flag selection dialog
        val msg = selectedMessage!!
        FlagSelectionDialog(
                msg,
                onDismiss = { showFlagDialog.value = false }
        )
    }

    // The top-bar menu is separate from the per-message actions.
    if (isMenuOpen) {
        DropdownMenu(
                expanded = isMenuOpen,
                onDismissRequest = { isMenuOpen = false }
        ) {
            SpamMenuItems(
                    navController,
                    onDismiss = { isMenuOpen = false }
            )
        }
    }
}
