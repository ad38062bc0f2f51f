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
import app.ui.rules.MessageInfoDialog
import app.viewmodel.SpamMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message
import org.koin.androidx.compose.koinViewModel

/**
 * Spam list screen. A long press on a message opens an actions menu for it, and that menu's
 * "view details" item hands off to a details dialog.
 */
@Composable
fun ShowSpamMessage(
    navController: NavController,
    viewModel: SpamMessagesViewModel = koinViewModel()
) {
    val spamMessages = viewModel.spamMessages.collectAsState()
    val spamFlag = viewModel.spamFlag.collectAsState()

    val menuState = remember { mutableStateOf(false) }
    var isMenuOpen by menuState
    // showDialog and showFlagDialog hold the MutableState itself rather than delegating, so they
    // are read and written through .value.
    var showDialog = remember { mutableStateOf(false) }
    var showFlagDialog = remember { mutableStateOf(false) }

    // This stays set after either dialog closes. The next message tap overwrites it.
    val selectedState = remember { mutableStateOf<Message?>(null) }
    var selectedMessage by selectedState

    Scaffold(
            topBar = {
                MessageListContent4(navController, menuState)()
            },
            content = { contentPadding ->
                // Tapping a message opens its conversation; a long press selects it and opens the
                // actions menu.
                SpamListContent(spamFlag, spamMessages, navController, selectedState, showDialog)(contentPadding)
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
            // "View details" closes this menu before opening the details dialog, so the two are
            // never shown together.
            MessageMenuContent(isBank, showDialog, showFlagDialog, viewModel, msg)
        }
    }

    // Works because selectedMessage outlives the actions menu closing.
    if (showFlagDialog.value && selectedMessage != null) {
        // Details dialog
        val msg = selectedMessage!!
        MessageInfoDialog(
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
            DropdownMenuContent(navController, menuState).content(this)
        }
    }
}
