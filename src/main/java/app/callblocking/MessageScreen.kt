/*
 * Screen for blocked messages. It collects messages and uiState from a view model, which Koin
 * provides by default, and holds four remembered flags. The top bar can open the top-bar menu
 * through dialogVisible. The body receives selectedMessage and menuVisible, so a row can pick a
 * message and show its actions menu. After the Scaffold come up to three overlays: the message
 * actions menu, the detail dialog and the top-bar menu.
 */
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
import app.viewmodel.BlockedMessagesViewModel
import com.evdezo.smsmanager.domain.model.Message
import org.koin.androidx.compose.koinViewModel
import sms.filter.SpamFilter
import app.ui.rules.MessageInfoDialog

@Composable
fun MessageScreen(
    navController: NavController,
    vm: BlockedMessagesViewModel = koinViewModel()
) {
    // collectAsState turns the flows into State, so reading .value recomposes this screen on each
    // new emission.
    val messages = vm.messages.collectAsState()
    val uiState = vm.uiState.collectAsState()

    val dialogVisible = remember { mutableStateOf(false) }

    val selectedMessage = remember { mutableStateOf<Message?>(null) }
    val menuVisible = remember { mutableStateOf(false) }
    val detailVisible = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { CallBlockingContent(navController, dialogVisible)() }
    ) { padding ->
        BlockedNumbersContentLambda(uiState, messages, navController, selectedMessage, menuVisible)(padding)
    }

    // Actions menu for the selected message
    if (menuVisible.value) {
        val msg = selectedMessage.value
        // The actions menu needs both the flag and a selected message. If no message is selected,
        // nothing is drawn and menuVisible stays true.
        if (msg != null) {
            // The bank-sender result is worked out here and passed into the menu contents.
            val isBankSender = SpamFilter.isBankSender(msg.address)
            DropdownMenu(
                expanded = menuVisible.value,
                onDismissRequest = { menuVisible.value = false }
            ) {
                ConversationMenuContent(isBankSender, menuVisible, detailVisible, vm, msg)(this)
            }
        }
    }

    /* ---------- DETAIL DIALOG ---------- */
    if (detailVisible.value) {
        val msg = selectedMessage.value
        // Closing the dialog only clears detailVisible and keeps selectedMessage.
        if (msg != null) {
            MessageInfoDialog(
                msg,
                { detailVisible.value = false }
            )
        }
    }

    // The top bar's menu: the spam and settings screens.
    if (dialogVisible.value){
        DropdownMenu(
            expanded = dialogVisible.value,
            onDismissRequest = { dialogVisible.value = false }
        ) {
            DropdownMenuContent3(navController, dialogVisible)(this)
        }
    }
}
