package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.InsertMessageUseCase
import app.usecase.ObserveSettingsUseCase
import app.usecase.UpdateSettingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NewMessageViewModel(
    private val insertMessageUseCase: InsertMessageUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val updateSettingUseCase: UpdateSettingUseCase
) : ViewModel() {

    private val _sending = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = _sending
    
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error
    
    private val _subId = MutableStateFlow<Int?>(null)
    val subId: StateFlow<Int?> = _subId

    /**
     * The observed preference keeps subId in step with stored settings until the view model is
     * cleared.
     */
    init {
        // Observe preferred SIM preference
        viewModelScope.launch {
            observeSettingsUseCase().distinctUntilChanged().collect { settings ->
                _subId.value = settings?.preferredSubId
            }
        }
    }

    fun sendMessage(recipient: String, body: String, preferredSubId: Int?, onSent: () -> Unit) {
        val trimmedRecipient = recipient.trim()
        val trimmedBody = body.trim()
        
        // Validation happens before launching, so empty input sets an error and sends nothing.
        // Surrounding whitespace alone counts as empty.
        if (trimmedRecipient.isEmpty()) {
            _error.value = "Enter a recipient phone number"
            return
        }
        
        if (trimmedBody.isEmpty()) {
            _error.value = "Enter a message"
            return
        }

        // An explicit SIM argument overrides the observed preference. If both are null, null is
        // passed on.
        val effectiveSubId = preferredSubId ?: _subId.value

        viewModelScope.launch {
            NewMessageSendContinuation(this@NewMessageViewModel, trimmedRecipient, trimmedBody, effectiveSubId, onSent).invoke()
        }
    }
    
    /**
     * Local state updates at once. Only a non-null choice is persisted, so picking null does not
     * clear the stored preference.
     */
    fun selectSubId(subId: Int?) {
        _subId.value = subId
        if (subId != null) {
            viewModelScope.launch {
                NewMessageSetPreferredSubIdCoroutine(this@NewMessageViewModel, subId).invoke()
            }
        }
    }
}
