/*
 * Builds the conversation list screen and keeps its transient UI state in remembered flags. The
 * view model's flows feed the list; a search query narrows it to the thread ids the view model
 * returns, and a polling loop runs while the screen is composed. A long press sets
 * selectedConversation and showProfileCard, which bring up the action card; the delete dialog is
 * driven by showDeleteDialog, which is passed into the card's menu and drawn separately at the
 * end.
 */
package app.callblocking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation
import com.noads.app.R
import org.koin.androidx.compose.koinViewModel

/**
 * The conversation list: a top bar with the folders menu, the searchable and filterable list
 * (ConversationListContent), the compose button, and on a long press a card with the thread's menu
 * (ConversationMenuContent2) and the actions it lacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxScreen(navController: NavController, viewModel: ConversationListViewModel = koinViewModel()) {
    val context = LocalContext.current
    val searchQuery = remember { mutableStateOf("") }
    val showExtraFilter = remember { mutableStateOf(false) }
    val menuExpanded = remember { mutableStateOf(false) }
    // Passed to ConversationListContent together with showProfileCard; both the card and the
    // delete dialog need it non-null.
    val selectedConversation = remember { mutableStateOf<Conversation?>(null) }
    val showProfileCard = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Holds the selected thread's id only while the card is open: with the card open on thread 42
    // it gives [42], with the card closed an empty list.
    val selectedIds = remember { derivedStateOf { if (showProfileCard.value) listOfNotNull(selectedConversation.value?.threadId) else emptyList() } }
    val allConversations = viewModel.conversations.collectAsState()
    val searchIds = viewModel.searchThreadIds.collectAsState()
    // The search box keeps only the threads SearchUseCase finds for the query.
    LaunchedEffect(searchQuery.value) { viewModel.search(searchQuery.value) }
    // Null means no search is active and the whole list is shown; any set, even an empty one,
    // filters. With ids {3, 7} only threads 3 and 7 remain, in their original order.
    val ids = searchIds.value
    val conversations = if (ids == null) allConversations.value else allConversations.value.filter { it.threadId in ids }
    // Keyed on the view model, so the loop starts once and is cancelled only when the screen
    // leaves composition or a different view model arrives.
    LaunchedEffect(viewModel) { ConversationPollingLoop(viewModel) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(context.applicationInfo.loadLabel(context.packageManager).toString()) },
                actions = {
                    Box {
                        // The overflow button and the DropdownMenu share menuExpanded; dismissing
                        // the menu clears it, and DropdownMenuContent3 receives the same flag.
                        OverflowMenuTopBar(menuExpanded)(this@TopAppBar)
                        DropdownMenu(menuExpanded.value, { menuExpanded.value = false }) {
                            DropdownMenuContent3(navController, menuExpanded)(this)
                        }
                    }
                }
            )
        },
        floatingActionButton = { CallComposeItemContent(navController)() }
    ) { padding ->
        ConversationListContent(
            padding, rememberPullToRefreshState(), searchQuery, viewModel.showBlockedOnly.collectAsState(),
            viewModel.showSpamOnly.collectAsState(), showExtraFilter, viewModel, conversations, navController,
            viewModel.isLoading.collectAsState(), allConversations, viewModel.error.collectAsState(),
            selectedConversation, showProfileCard, selectedIds, viewModel.isRefreshing.collectAsState()
        )
    }

    // Read once here so both dialogs below test the same value for null.
    val conversation = selectedConversation.value
    val mutedIds = viewModel.mutedIds.collectAsState()
    val offIds = viewModel.notificationsOffIds.collectAsState()
    // Membership is recomputed on each composition and wrapped in a State for the menu; the State
    // passed after it is true only when the thread is neither muted nor in notificationsOffIds.
    val isMuted = rememberUpdatedState(conversation?.threadId in mutedIds.value)
    // The card needs both the flag and a selection; with no selection it is not drawn even while
    // the flag is set.
    if (showProfileCard.value && conversation != null) {
        AlertDialog(
            onDismissRequest = ClearFlagAction(showProfileCard),
            confirmButton = { TextButton(ClearFlagAction(showProfileCard)) { Text(stringResource(R.string.close)) } },
            title = { Text(conversation.displayName) },
            text = {
                Column {
                    // A blocked thread counts as read-only: it is neither muted nor blocked again.
                    ConversationMenuContent2(
                        viewModel, conversation, conversation.isBlocked, showProfileCard, rememberUpdatedState(conversation.hasUnread),
                        isMuted, rememberUpdatedState(!isMuted.value && conversation.threadId !in offIds.value), showDeleteDialog
                    )(this)
                    // Items the menu lacks: unblock, mark as ads / not ads, report the sender.
                    if (conversation.isBlocked) {
                        DropdownMenuItem({ Text(stringResource(R.string.unblock_sender)) }, UnblockConversationAction(viewModel, conversation, showProfileCard))
                    }
                    // Exactly one of the two ad items shows, chosen by isSpam: a spam thread
                    // offers "not ads", any other thread offers "ads".
                    if (conversation.isSpam) {
                        DropdownMenuItem({ Text(stringResource(R.string.mark_as_not_ads)) }, MarkThreadAsNotAdsAction(viewModel, conversation, showProfileCard))
                    } else {
                        DropdownMenuItem({ Text(stringResource(R.string.mark_as_ads)) }, MarkThreadAsAdsAction(viewModel, conversation, showProfileCard))
                    }
                    // No thread is flagged suspicious in this build, so a report is ads_to_safe or safe_to_ad.
                    val isAd = rememberUpdatedState(conversation.isSpam)
                    // The report item reads isAd for its label and passes a constant false State
                    // as the action's fourth argument.
                    DropdownMenuItem(
                        { ReportButtonContent(isAd)() },
                        ReportConversationAction(viewModel, conversation, isAd, rememberUpdatedState(false), showProfileCard)
                    )
                }
            }
        )
    }
    // Independent of the card, so closing the card leaves this dialog up; its confirm content also
    // receives selectedConversation.
    if (showDeleteDialog.value && conversation != null) {
        AlertDialog(
            onDismissRequest = ClearFlagAction(showDeleteDialog),
            confirmButton = { ConversationContent2(viewModel, conversation, showDeleteDialog, selectedConversation) },
            dismissButton = { TextButton(ClearFlagAction(showDeleteDialog), content = MessageComposableSingletons.deleteCancelButton) },
            title = MessageComposableSingletons.deleteConversationTitle,
            text = { DeleteConversationText2(conversation.displayName)() }
        )
    }
}
