/*
 * Holds the state for composing a new message: a sending flag, a user-facing error text and the
 * chosen SIM subscription id, each a mutable flow exposed read-only. Startup collects distinct
 * settings emissions to seed the subscription id. Sending validates input on the caller's thread
 * before handing the work to a coroutine.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.ObserveSettingsUseCase
import app.settings.UpdateSettingUseCase
import app.usecase.message.InsertMessageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NewMessageViewModel(
    internal val insertMessageUseCase: InsertMessageUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    internal val updateSettingUseCase: UpdateSettingUseCase
) : ViewModel() {

    internal val sendingState = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = sendingState
    
    val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState
    
    @JvmField val subIdState = MutableStateFlow<Int?>(null)
    val subId: StateFlow<Int?> = subIdState

    init {
        // Observe preferred SIM preference
        viewModelScope.launch {
            observeSettingsUseCase().distinctUntilChanged().collect(DefaultSubIdCollector<Any>(this@NewMessageViewModel))
        }
    }

    fun sendMessage(recipient: String, body: String, preferredSubId: Int?, onSent: () -> Unit) {
        val trimmedRecipient = recipient.trim()
        val trimmedBody = body.trim()
        
        // Blank input stops here with an error and launches no coroutine; for example a recipient
        // of only spaces trims to empty.
        if (trimmedRecipient.isEmpty()) {
            errorState.value = "Enter a recipient phone number"
            return
        }
        
        if (trimmedBody.isEmpty()) {
            errorState.value = "Enter a message"
            return
        }

        // An explicit id from the caller wins; otherwise the current state is used, which may
        // still be null.
        val effectiveSubId = preferredSubId ?: subIdState.value

        viewModelScope.launch {
            newMessageSendContinuation(trimmedRecipient, trimmedBody, effectiveSubId, onSent)
        }
    }
    
    /**
     * Null clears only the local selection, while a non-null id is also persisted.
     */
    fun selectSubId(subId: Int?) {
        subIdState.value = subId
        if (subId != null) {
            viewModelScope.launch {
                newMessageSetPreferredSubIdCoroutine(subId)
            }
        }
    }
}
