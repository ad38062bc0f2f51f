/*
 * Shows one SMS conversation in Jetpack Compose, together with small building blocks for it: a
 * centered label chip, a spam banner, a tappable action row, and helpers that copy text or open
 * the dialer. MessageDetailScreen gets its view model from Koin with the thread id as a parameter.
 * It collects the view model's message, loading, busy and SIM flows as Compose state, and derives
 * the header name, spam flags and chosen SIM from the first message of the thread. The remembered
 * MutableState holders created here are passed to the list, top-bar and menu composables, which
 * change them. The dialogs at the end of the screen read the same holders to decide what to show.
 * Two lifecycle observers act on each resume: one restarts message observation and the other
 * reruns the contact-name lookup.
 */
package app.callblocking

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import app.emoji.search.EmojiSelectionState
import app.emoji.search.MessageFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.ConversationDetailViewModel
import sms.filter.SpamFilter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.sms.ui.extractPhoneNumbers
import app.ui.rules.MessageInfoDialog
import app.ui.theme.AppTypography

/**
 * Draws the text as a rounded chip centered across the full width; the outer Box takes the width
 * and the padding, so only the chip itself gets the surfaceVariant background.
 */
@Composable
fun ThreadHeader(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.labelSmall
        )
    }
}

@Composable
fun SpamBanner(
    message: String?,
    onManageSpam: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(12.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.spam_thread_banner_title),
                color = MaterialTheme.colorScheme.onErrorContainer,
                fontWeight = FontWeight.SemiBold,
                style = AppTypography.bodyMedium
            )
            // A null message and a blank one (empty or whitespace only) both drop the detail line,
            // so the banner shows the title alone; for example "  " produces no second Text.
            val detail = if (message != null && !message.isBlank()) message else null
            if (detail != null) {
                Text(
                    text = detail,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = AppTypography.bodySmall
                )
            }
        }
        // The button only reports the tap through onManageSpam; any change to the thread's spam
        // mark is left to the caller.
        TextButton(onClick = onManageSpam) {
            Text("Not spam")
        }
    }
}

/**
 * The modifier order matters: clip comes before clickable, so the ripple stays inside the 12dp
 * rounded corners, and padding comes after clickable, so the padded area is also part of the touch
 * target.
 */
@Composable
fun ActionBanner(
    icon: ImageVector,
    label: String,
    subtitle: String? = null,
    tint: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint
        )
        // weight(1f) gives the text column the width left after the icon, so a long subtitle is
        // cut off with an ellipsis on its single line instead of pushing the icon aside.
        Column(modifier = Modifier.weight(1f)) {
            // Destructive actions keep their error tint on the title as well
            val titleColor = if (tint == MaterialTheme.colorScheme.error) tint else MaterialTheme.colorScheme.onSurface
            Text(
                text = label,
                color = titleColor,
                fontWeight = FontWeight.Medium,
                style = AppTypography.titleSmall
            )
            // Without a subtitle the row holds only the title, centered vertically beside the
            // icon.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodySmall
                )
            }
        }
    }
}

/**
 * Puts the text on the primary clip under the given label, then confirms with a short Toast and a
 * snackbar; the snackbar is launched in scope because showSnackbar suspends until the snackbar is
 * dismissed.
 */
fun copyToClipboard(
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    label: String,
    text: String,
    confirmation: String
) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(context, confirmation, Toast.LENGTH_SHORT).show()
    scope.launch { snackbarHostState.showSnackbar(confirmation) }
}

/**
 * Opens the dialer with the number filled in rather than placing the call, so the user still
 * confirms there; a blank number returns early with no feedback at all.
 */
fun dialNumber(
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    number: String
) {
    if (number.isBlank()) {
        return
    }
    try {
        // Uri.encode escapes characters that would otherwise be read as URI syntax; for "+1 555#2"
        // the data becomes tel:%2B1%20555%232.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))))
    } catch (e: Exception) {
        // Any failure to start the activity, such as no installed app handling ACTION_DIAL,
        // becomes a snackbar instead of an exception escaping the click handler.
        scope.launch { snackbarHostState.showSnackbar("Unable to open dialer") }
    }
}

/**
 * Entry composable for one thread; threadId is handed to Koin as a construction parameter of the
 * view model, and the remaining state is created and owned here.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun MessageDetailScreen(
    navController: NavController,
    threadId: String,
    viewModel: ConversationDetailViewModel = koinViewModel(parameters = { parametersOf(threadId) })
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and onDispose removes the old
    // one; because an observer added to an already resumed lifecycle receives ON_RESUME at once,
    // startObservingMessages runs on first display as well as on every later resume.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.startObservingMessages()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The State object itself is passed to child composables, while messages is the delegated
    // value; reading it here makes this screen recompose on every list change.
    val messagesState = viewModel.messages.collectAsState()
    val messages by messagesState
    val isLoading = viewModel.isLoading.collectAsState()
    val isSending = viewModel.isBusy.collectAsState()
    val listState = rememberLazyListState()

    var scrolledThreadId by remember { mutableStateOf<String?>(null) }
    // Scroll to the newest message only once per thread. scrolledThreadId records which thread has already
    // been positioned, so later updates to messages (a refresh on resume, a sent or deleted
    // message) leave the user's scroll position alone. The effect is keyed on messages, so it
    // keeps retrying until the first non-empty list arrives.
    val lastMessageId = remember { mutableStateOf<String?>(null) }
    // LatestMessageEffect is built and invoked inside this coroutine, so it runs on each new
    // messages value before the one-time scroll check below.
    LaunchedEffect(messages) {
        LatestMessageEffect(threadId, listState, context, messagesState, lastMessageId)(this)
        if (messages.isNotEmpty() && scrolledThreadId != threadId) {
            // scrollToItem jumps without animation, so the thread opens already positioned instead
            // of visibly scrolling.
            listState.scrollToItem(0)
            scrolledThreadId = threadId
        }
    }

    // UI state
    val showMessageOptionsState = remember { mutableStateOf(false) }
    var showMessageOptions by showMessageOptionsState
    val overflowMenuExpandedState = remember { mutableStateOf(false) }
    val showDeleteDialogState = remember { mutableStateOf(false) }
    var showDeleteDialog by showDeleteDialogState
    val showAddBlockRule = remember { mutableStateOf(false) }
    val draftText = remember { mutableStateOf("") }
    val showInputPanel = remember { mutableStateOf(false) }
    val panelState = remember { EmojiSelectionState() }
    val messageFormatter = remember { MessageFormatter() }
    // A number tapped in a bubble waits in numberToCall for the call dialog.
    val numberToCallState = remember { mutableStateOf<String?>(null) }
    var numberToCall by numberToCallState
    val showCallDialogState = remember { mutableStateOf(false) }
    var showCallDialog by showCallDialogState
    // A tapped link opens only if LinkClickHandler finds no flagged host in it; a flagged link waits
    // in riskyLink for the warning dialog at the end.
    val riskyLink = remember { mutableStateOf("") }
    val showRiskyLink = remember { mutableStateOf(false) }
    // remember with no keys keeps the first handler for the life of this composition, along with
    // the context, scope and state holders it captured then.
    val onLinkClick = remember { LinkClickHandler(context, scope, riskyLink, showRiskyLink, snackbarHostState) }

    // SIM selection
    val subscriptionManager = remember {
        // as? yields null instead of throwing when the service is unavailable, and the code below
        // treats a null manager as having no SIMs.
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
    }
    // Read once per composition. Reading activeSubscriptionInfoList can throw, for example a
    // SecurityException without phone-state permission, and any exception falls back to an empty
    // list. SIMs added or removed while the screen is open are not picked up.
    val activeSubscriptions: List<SubscriptionInfo> = remember {
        try {
            subscriptionManager?.activeSubscriptionInfoList ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
    val selectedSubscriptionId by viewModel.selectedSubscriptionId.collectAsState()
    // The saved choice is kept only if it matches an active SIM; otherwise the first active SIM is
    // used, and with no SIMs the result is null. For example, a saved id of 3 with active ids [1,
    // 2] gives 1.
    val effectiveSubscriptionId = selectedSubscriptionId
        ?.takeIf { id -> activeSubscriptions.any { it.subscriptionId == id } }
        ?: activeSubscriptions.firstOrNull()?.subscriptionId

    val keyboardController = LocalSoftwareKeyboardController.current

    val selectedMessageState = remember { mutableStateOf<Message?>(null) }
    var selectedMessage by selectedMessageState
    val showMessageInfoState = remember { mutableStateOf(false) }
    var showMessageInfo by showMessageInfoState

    // Derived values from the first message of the thread
    val firstMessage = messages.firstOrNull()
    // A blank address and the placeholder "me" both count as no address; that turns off the title
    // menu and the contact lookup and leaves the header without the address.
    val address = firstMessage?.address?.takeIf { !it.isBlank() && it != "me" }

    // Contact name looked up from the address; refreshed when returning to the screen
    var resolvedContactName by remember(address) { mutableStateOf<String?>(null) }
    var contactRefreshKey by remember { mutableStateOf(0) }
    // Reruns when the address changes or contactRefreshKey is bumped, which happens on resume and
    // after the add-contact activity returns; the query runs on Dispatchers.IO and only its result
    // is assigned back.
    LaunchedEffect(address, contactRefreshKey) {
        resolvedContactName = if (address == null) {
            null
        } else {
            withContext(Dispatchers.IO) {
                try {
                    // PhoneLookup matches by phone number rather than by exact text, and the
                    // address is URI-encoded as a path segment; only the display name of the first
                    // matching row is used.
                    val uri = Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(address)
                    )
                    context.contentResolver.query(
                        uri,
                        arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(0) else null
                    }
                } catch (e: Exception) {
                    // Query failures, such as missing contacts permission, leave the name null, so
                    // the header falls back to the other names.
                    null
                }
            }
        }
    }
    // Also keyed on address, so the observer is registered again when the address changes; on a
    // resumed screen the catch-up ON_RESUME then bumps the key once more and triggers another
    // lookup.
    DisposableEffect(lifecycleOwner, address) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                contactRefreshKey++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Header strings
    val contactName = firstMessage?.contactName?.takeIf { !it.isBlank() }
    // A name counts as a saved contact only when the phone lookup found it; a contactName carried
    // on the message does not count.
    val isSavedContact = resolvedContactName != null
    // Fallback order is the looked-up name, then the message's contactName, then the address, then
    // "Unknown". For example, no contact with address "+15550100" gives the title "+15550100" and,
    // because the title equals the address, no subtitle.
    val displayName = resolvedContactName ?: contactName ?: address ?: "Unknown"
    val subtitle = if (displayName != address) address else null

    val isSpam = firstMessage != null && firstMessage.isSpam
    // == true turns a missing address into false; this check uses the raw address, before the
    // blank and "me" filter applied to address above.
    val isBankSender = firstMessage?.address?.let { SpamFilter.isBankSender(it) } == true

    val titleMenuExpandedState = remember { mutableStateOf(false) }
    var titleMenuExpanded by titleMenuExpandedState

    // The editor's result is ignored; returning from it only bumps contactRefreshKey, so a newly
    // saved name shows up in the header.
    val addContactLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        contactRefreshKey++
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Box {
                        // A tap opens the menu only when there is a usable address; with none, the
                        // assignment keeps the menu closed.
                        Column(modifier = Modifier.clickable { titleMenuExpanded = address != null }) {
                            Text(
                                text = displayName,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            if (subtitle != null) {
                                Text(
                                    text = subtitle,
                                    style = AppTypography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        }
                        DropdownMenu(
                            expanded = titleMenuExpanded,
                            onDismissRequest = { titleMenuExpanded = false }
                        ) {
                            SmsOverflowMenuContent(address, isSavedContact, titleMenuExpandedState, context, scope, snackbarHostState, addContactLauncher)
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    // The actions need a loaded message.
                    if (firstMessage != null) ConversationTopBarContent(firstMessage, context, scope, snackbarHostState, overflowMenuExpandedState, isBankSender, isSpam, viewModel, showDeleteDialogState, navController, showAddBlockRule)(this)
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        // The banner uses the same conditions as the overflow toggle, so both controls show up
        // together or not at all.
        // The view model keeps no load error, so the error state stays null.
        MessageListContent2(
            innerPadding, isSpam && !isBankSender, false, firstMessage, listState, panelState, viewModel,
            isLoading, messagesState, remember { mutableStateOf<String?>(null) }, selectedMessageState,
            showMessageOptionsState, context, scope, numberToCallState, showCallDialogState, snackbarHostState,
            keyboardController, activeSubscriptions, effectiveSubscriptionId, showInputPanel, draftText,
            onLinkClick, isSending
        )
    }

    // Message options
    if (showMessageOptions && selectedMessage != null) {
        // The condition above guarantees the !! holds; the local copy keeps the dialog content on
        // this one message while it is shown.
        val optionsMessage = selectedMessage!!
        AlertDialog(
            onDismissRequest = { showMessageOptions = false },
            confirmButton = {
                TextButton(onClick = { showMessageOptions = false }) {
                    Text("Close")
                }
            },
            title = { Text("Message options") },
            text = {
                MessageDetailScreen(optionsMessage, extractPhoneNumbers(optionsMessage.body), isBankSender, context, scope, snackbarHostState, showMessageOptionsState, navController, viewModel, showMessageInfoState)()
            }
        )
    }

    // The info dialog and the options dialog use separate flags, so both can be open at once, and
    // both read the same selectedMessage.
    if (showMessageInfo && selectedMessage != null) {
        val infoMessage = selectedMessage!!
        MessageInfoDialog(
            message = infoMessage,
            onDismiss = { showMessageInfo = false }
        )
    }

    // Confirming hides the dialog, calls deleteConversation, and pops back as soon as that call
    // returns.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    viewModel.deleteConversation()
                    navController.popBackStack()
                }) {
                    Text("Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Delete conversation?") },
            text = { Text("All messages with $displayName will be deleted.") }
        )
    }

    // The dialog needs both the flag and a pending number; Cancel only clears the flag, so
    // numberToCall keeps the last tapped number.
    if (showCallDialog && numberToCall != null) {
        val number = numberToCall!!
        AlertDialog(
            onDismissRequest = { showCallDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showCallDialog = false
                    dialNumber(context, scope, snackbarHostState, number)
                }) {
                    Text("Call")
                }
            },
            dismissButton = {
                TextButton(onClick = { showCallDialog = false }) {
                    Text("Cancel")
                }
            },
            icon = { Icon(Icons.Filled.Call, contentDescription = null) },
            title = { Text("Call number?") },
            text = { Text(number) }
        )
    }

    // The same holder is handed to ConversationTopBarContent in the top bar and to this dialog,
    // and the flag's value alone decides whether the dialog is shown.
    if (showAddBlockRule.value) {
        AddBlockRuleDialog(viewModel, showAddBlockRule)
    }

    // The confirm slot holds BlockingSettingsContent with the stored link, while the dismiss
    // handler is remembered once around the showRiskyLink holder, so every tap on it acts on that
    // same flag.
    if (showRiskyLink.value) {
        AlertDialog(
            onDismissRequest = { showRiskyLink.value = false },
            confirmButton = { BlockingSettingsContent(context, riskyLink.value, scope, showRiskyLink, snackbarHostState) },
            dismissButton = { TextButton(onClick = remember { ClearFlagAction(showRiskyLink) }, content = MessageComposableSingletons.riskyLinkCancelButton) },
            icon = MessageComposableSingletons.riskyLinkWarningIcon,
            title = MessageComposableSingletons.riskyLinkTitle,
            text = { RiskyLinkWarning(riskyLink.value) }
        )
    }
}
