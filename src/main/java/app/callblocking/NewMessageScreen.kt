/*
 * Composes the screen for writing a new message. The recipient and body text fields live in local
 * state, and the sending, error and SIM-selection flows are collected from NewMessageViewModel;
 * all of it goes to CallBlockingContentLambda inside a Scaffold. A keyed LaunchedEffect reruns
 * contactSearchSuspend whenever the address text or either suggestion flag changes. A
 * contact-picker launcher writes the chosen contact back through ContactPhoneLookup. Active SIM
 * subscriptions are read once and checked against the view model's choice on each recomposition.
 */
package app.callblocking

import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.emoji.search.EmojiSelectionState
import app.filter.ContactMatch
import app.viewmodel.NewMessageViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The compose screen. Each parameter can be left out: navController, address, threadName, onBack
 * and viewModel.
 */
@Composable
internal fun NewMessageScreen(
    navController: d4.m_2? = null,
    address: String? = "",
    threadName: String? = "",
    // The default back action uses navController, which may itself be null at this
    // point.
    onBack: () -> Unit = NavigateBackAction(navController),
    // Resolves the view model through Koin
    // Fails when no ViewModelStoreOwner is in scope.
    viewModel: NewMessageViewModel = koinViewModel(),
) {
    val addressArg = address
    val threadNameArg = threadName
    val onBackArg = onBack
    val screenViewModel = viewModel
    val context: Context = LocalContext.current
    // The field is seeded once from the argument, with the cursor at the end, so "555" gives the
    // selection 3..3. remember has no key, so later changes to address are not picked up, and an
    // explicit null throws here through !!.
    val addressState = remember {
        val text = addressArg!!
        mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
    }
    // The body field is seeded from threadName in the same way, with the cursor after the last
    // character.
    val bodyState = remember {
        val text = threadNameArg!!
        mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
    }
    val uiState = screenViewModel.sending.collectAsState()
    val sendStatus = screenViewModel.error.collectAsState()
    val platformController = LocalSoftwareKeyboardController.current
    val showSuggestions = remember { mutableStateOf(false) }
    val suggestions = remember { mutableStateOf(emptyList<ContactMatch>()) }
    val searchingContacts = remember { mutableStateOf(false) }
    // Effect keyed on the address text and both flags
    val addressKey = addressState.value.text
    val showSuggestionsKey: Any = showSuggestions.value
    val searchingKey: Any = searchingContacts.value
    // Each key change cancels the running search and starts a new one, so only the latest address
    // text and flag values are searched.
    LaunchedEffect(addressKey, showSuggestionsKey, searchingKey) {
        contactSearchSuspend(addressState, showSuggestions, searchingContacts, suggestions, context)
    }
    val manager = remember {
        context.getSystemService("telephony_subscription_service") as? SubscriptionManager
    }
    // The list is read once and remembered. Any exception from the subscription query leaves an
    // empty list, so the screen still renders with no SIMs.
    val subscriptions = remember {
        try {
            manager?.activeSubscriptionInfoList ?: emptyList<SubscriptionInfo>()
        } catch (e: Exception) {
            emptyList<SubscriptionInfo>()
        }
    }
    // Keep the chosen SIM only while it is still active, else fall back to the first one
    val selectedSubId = screenViewModel.subIdState.collectAsState().value
    // With active ids [1, 2], a stored 2 stays 2, while a stored 5 or null shows 1. With no
    // subscriptions the value is null.
    val displaySubId = if (selectedSubId != null && subscriptions.any { it.subscriptionId == selectedSubId }) {
        selectedSubId
    } else {
        subscriptions.firstOrNull()?.subscriptionId
    }
    val showSimPicker = remember { mutableStateOf(false) }
    val emojiState = remember { EmojiSelectionState() }
    val focusRequester = remember { FocusRequester() }
    // The picked contact's result goes to ContactPhoneLookup, which holds the context and
    // addressState to fill in the recipient field.
    val contactPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickContact(), ContactPhoneLookup(context, addressState))
    Scaffold(
        topBar = { ConversationBottomBar(onBackArg)() },
    ) { padding ->
        CallBlockingContentLambda(
            emojiState,
            addressState,
            uiState,
            focusRequester,
            showSuggestions,
            suggestions,
            screenViewModel,
            searchingContacts,
            contactPicker,
            sendStatus,
            platformController,
            subscriptions,
            displaySubId,
            showSimPicker,
            bodyState,
            onBackArg,
        )(padding)
    }
}
