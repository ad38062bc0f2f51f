package app.callblocking

import android.content.Context
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.emoji.search.EmojiSelectionState
import app.viewmodel.NewMessageViewModel

/**
 * Each parameter can be defaulted through a $default bit: 1 is navController, 2 address, 4
 * threadName, 8 onBack and 16 viewModel.
 */
@OptIn(InternalComposeApi::class)
internal fun NewMessageScreen(
    navController: d4.m_2?,
    address: String?,
    threadName: String?,
    onBack: (() -> Unit)?,
    viewModel: NewMessageViewModel?,
    parentComposer: Composer,
    `$changed`: Int,
    `$default`: Int,
) {
    val composer = parentComposer.startRestartGroup(1432612569)
    var dirty = `$changed`
    if (`$default` and 1 != 0) {
        dirty = dirty or 2
    }
    var addressArg = address
    if (`$default` and 2 != 0) {
        dirty = dirty or 0x30
    } else if (`$changed` and 0x70 == 0) {
        // The composer compares address itself only when the caller has not already reported its
        // state in $changed.
        dirty = dirty or if (composer.changed(address)) 32 else 16
    }
    var threadNameArg = threadName
    if (`$default` and 4 != 0) {
        dirty = dirty or 0x180
    } else if (`$changed` and 0x380 == 0) {
        dirty = dirty or if (composer.changed(threadName)) 256 else 128
    }
    var onBackArg = onBack
    if (`$changed` and 0x1c00 == 0) {
        // onBack is compared by instance. A defaulted onBack never counts as changed.
        dirty = dirty or if (`$default` and 8 == 0 && composer.changedInstance(onBack)) 2048 else 1024
    }
    val defaultViewModel = `$default` and 0x10 != 0
    var navControllerArg = navController
    var viewModelArg = viewModel
    // The body can be skipped only when navController and viewModel are both defaulted (17 is bits
    // 1 and 16), the other arguments are unchanged and the composer allows skipping.
    if (`$default` and 0x11 == 17 &&
        (if (defaultViewModel) dirty or 0x2000 else dirty) and 0xb6db == 9362 &&
        composer.skipping
    ) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // Defaults computed in an earlier pass are still valid, so they are not computed again.
        if (`$changed` and 1 != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            if (`$default` and 1 != 0) {
                navControllerArg = null
            }
            if (`$default` and 2 != 0) {
                // Omitted text arguments become empty strings, so the !! calls below hold for
                // defaulted values.
                addressArg = ""
            }
            if (`$default` and 4 != 0) {
                threadNameArg = ""
            }
            if (`$default` and 8 != 0) {
                // The default back action uses navControllerArg, which may itself be null at this
                // point.
                onBackArg = NavigateBackAction(navControllerArg)
            }
            if (defaultViewModel) {
                // Resolves the view model through Koin
                composer.startReplaceableGroup(-1614864554)
                // Fails when no ViewModelStoreOwner is in scope.
                val owner = a4.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = n9.a_2.a(owner, composer)
                val koinScope = r9.a_2.a(composer)
                val resolved = o9.a_2.a(NewMessageViewModel::class, owner.viewModelStore, extras, koinScope, null)
                composer.endReplaceableGroup()
                viewModelArg = resolved as NewMessageViewModel
            }
        }
        composer.endDefaults()
        // The view model was either passed in or resolved above. An explicit null without bit 16
        // throws here.
        val screenViewModel = viewModelArg!!
        val context: Context = composer.consume(LocalContext)
        composer.startReplaceableGroup(1665443099)
        var addressValue = composer.rememberedValue()
        if (addressValue === Composer.Empty) {
            val text = addressArg!!
            // The cursor starts at the end of the prefilled text; "12345" gives selection 5..5.
            // The state is remembered once, so a later address argument does not overwrite what
            // the user typed.
            addressValue = mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
            composer.updateRememberedValue(addressValue)
        }
        val addressState = addressValue as MutableState<TextFieldValue>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665443225)
        var bodyValue = composer.rememberedValue()
        if (bodyValue === Composer.Empty) {
            // threadName prefills the body field, with the cursor placed the same way.
            val text = threadNameArg!!
            bodyValue = mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
            composer.updateRememberedValue(bodyValue)
        }
        val bodyState = bodyValue as MutableState<TextFieldValue>
        composer.endReplaceableGroup()
        val uiState = s0.t3_2.b(screenViewModel.uiState, composer)
        val sendStatus = s0.t3_2.b(screenViewModel.sendStatus, composer)
        val platformController = composer.consume(z1.r0_2.m_3)
        composer.startReplaceableGroup(1665443554)
        var showSuggestionsValue = composer.rememberedValue()
        if (showSuggestionsValue === Composer.Empty) {
            showSuggestionsValue = mutableStateOf(false)
            composer.updateRememberedValue(showSuggestionsValue)
        }
        val showSuggestions = showSuggestionsValue as MutableState<Boolean>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665443612)
        var suggestionsValue = composer.rememberedValue()
        if (suggestionsValue === Composer.Empty) {
            suggestionsValue = mutableStateOf(emptyList<Any?>())
            composer.updateRememberedValue(suggestionsValue)
        }
        val suggestions = suggestionsValue as MutableState<*>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665443836)
        var searchingValue = composer.rememberedValue()
        if (searchingValue === Composer.Empty) {
            searchingValue = mutableStateOf(false)
            composer.updateRememberedValue(searchingValue)
        }
        val searchingContacts = searchingValue as MutableState<Boolean>
        composer.endReplaceableGroup()
        // Effect keyed on the address text and both flags
        val addressKey = addressState.value.text
        val showSuggestionsKey: Any = showSuggestions.value
        val searchingKey: Any = searchingContacts.value
        // The stored effect is replaced whenever the address text or either flag changes. With
        // none of them changed, the existing one is kept.
        val effect = ContactSuggestionsEffect(addressState, showSuggestions, searchingContacts, suggestions, context, null)
        composer.startReplaceableGroup(-54093371)
        val applyContext = composer.applyCoroutineContext
        composer.startReplaceableGroup(1618982084)
        val invalid = composer.changed(addressKey) or composer.changed(showSuggestionsKey) or
            composer.changed(searchingKey)
        val rememberedEffect = composer.rememberedValue()
        if (invalid || rememberedEffect === Composer.Empty) {
            composer.updateRememberedValue(s0.e1_2(applyContext, effect))
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665444658)
        var managerValue = composer.rememberedValue()
        if (managerValue === Composer.Empty) {
            // "as?" yields null rather than throwing when the service is missing.
            managerValue = context.getSystemService("telephony_subscription_service") as? SubscriptionManager
            composer.updateRememberedValue(managerValue)
        }
        val manager = managerValue as SubscriptionManager?
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665444824)
        var subscriptionsValue = composer.rememberedValue()
        if (subscriptionsValue === Composer.Empty) {
            // Read once and never refreshed. A null manager, a null list or any exception, such as
            // one from a missing phone-state permission, gives an empty list.
            subscriptionsValue = try {
                manager?.activeSubscriptionInfoList ?: emptyList<SubscriptionInfo>()
            } catch (e: Exception) {
                emptyList<SubscriptionInfo>()
            }
            composer.updateRememberedValue(subscriptionsValue)
        }
        val subscriptions = subscriptionsValue as List<SubscriptionInfo>
        composer.endReplaceableGroup()
        // Keep the chosen SIM only while it is still active, else fall back to the first one
        val selectedSubId = s0.t3_2.b(screenViewModel.subIdState, composer).value as Int?
        val displaySubId = if (selectedSubId != null && subscriptions.any { it.subscriptionId == selectedSubId }) {
            selectedSubId
        } else {
            subscriptions.firstOrNull()?.subscriptionId
        }
        composer.startReplaceableGroup(1665445491)
        var simPickerValue = composer.rememberedValue()
        if (simPickerValue === Composer.Empty) {
            simPickerValue = mutableStateOf(false)
            composer.updateRememberedValue(simPickerValue)
        }
        val showSimPicker = simPickerValue as MutableState<Boolean>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665445554)
        var emojiValue = composer.rememberedValue()
        if (emojiValue === Composer.Empty) {
            emojiValue = EmojiSelectionState()
            composer.updateRememberedValue(emojiValue)
        }
        val emojiState = emojiValue as EmojiSelectionState
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1665445899)
        var focusValue = composer.rememberedValue()
        if (focusValue === Composer.Empty) {
            focusValue = FocusRequester()
            composer.updateRememberedValue(focusValue)
        }
        val focusRequester = focusValue as FocusRequester
        composer.endReplaceableGroup()
        // The picked contact is written into addressState by the callback.
        val contactPicker = c.f_2.a(f.b_2(), ContactPickedCallback(context, addressState), composer, 8)
        o0.k6_2.b(
            null,
            a1.e_2.b(composer, -811723107, ConversationBottomBar(onBackArg!!)),
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            a1.e_2.b(
                composer,
                -1686651480,
                NewMessageContent(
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
                ),
            ),
            composer,
            805306416,
            509,
        )
    }
    // Restarts reuse the resolved arguments, including the default view model and back action.
    composer.endRestartGroup()?.updateScope(
        NewMessageScreenRestart(
            navControllerArg,
            addressArg,
            threadNameArg,
            onBackArg,
            viewModelArg,
            `$changed`,
            `$default`,
        ),
    )
}
