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
import app.ui.rules.LabeledField

/**
 * Blocked-messages screen. Overlays are drawn after the Scaffold and show while their state flags
 * are set.
 */
@Composable
fun MessageScreen(
    nav: NavController,
    vm: BlockedMessagesViewModel = koinViewModel()
) {
    val messages by vm.messages.collectAsState()
    val uiState by vm.uiState.collectAsState()

    var dialogVisible by remember { mutableStateOf(false) }

    // Passed down as holders, not values, so the list rows can set the selection and open the
    // menu.
    val selectedMessage = remember { mutableStateOf<Message?>(null) }
    val menuVisible = remember { mutableStateOf(false) }
    val detailVisible = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { CallBlockingContent(nav) { dialogVisible = true } }
    ) { padding ->
        BlockedMessagesList(padding, uiState, messages, nav, selectedMessage, menuVisible)
    }

    // Actions menu for the selected message
    if (menuVisible.value) {
        val msg = selectedMessage.value
        // The menu flag can be true with no selection; then nothing is drawn.
        if (msg != null) {
            val isBankSender = SpamFilter.isBankSender(msg.address)
            DropdownMenu(
                expanded = menuVisible.value,
                onDismissRequest = { menuVisible.value = false }
            ) {
                ConversationMenuContent(isBankSender, menuVisible, detailVisible, vm, msg)
            }
        }
    }

    /* ---------- DETAIL DIALOG ---------- */
    if (detailVisible.value) {
        val msg = selectedMessage.value
        if (msg != null) {
            LabeledField(
                msg,
                { detailVisible.value = false }
            )
        }
    }

    // dialogVisible is a delegated Boolean, so ConversationRow receives the current value, not the
    // state holder.
    if (dialogVisible){
        DropdownMenu(
            expanded = dialogVisible,
            onDismissRequest = { dialogVisible = false }
        ) {
            ConversationRow(nav,dialogVisible)
        }
    }
}
