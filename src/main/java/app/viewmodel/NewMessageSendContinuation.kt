/*
 * Sends a new SMS to a recipient the user entered: it finds an address, saves a QUEUED message
 * keyed by ThreadKeys.threadKey of that address, then sends it on the IO dispatcher and calls
 * onSent. sendingState stays true for the whole call, and errorState holds the text shown on
 * failure.
 */
package app.viewmodel

import messaging.MessageStatus
import app.domain.model.MessageType
import app.filter.ThreadKeys
import app.result.Result
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends [body] as a new SMS to [recipient], recording it as a QUEUED message
 * first and marking it FAILED if sending throws.
 */
internal suspend fun NewMessageViewModel.newMessageSendContinuation(
    recipient: String,
    body: String,
    subscriptionId: Int?,
    onSent: () -> Unit
) {
    sendingState.value = true
    errorState.value = null
    // Text with any digit is used as the address as typed; text with no digits is looked up on the
    // IO dispatcher, and a null lookup ends the call.
    val address = if (recipient.any { it.isDigit() }) {
        recipient
    } else {
        withContext(Dispatchers.IO, ResolveRecipientAddressCoroutine(recipient, null) as suspend CoroutineScope.() -> String?)
    } ?: run {
        errorState.value = "Enter a recipient phone number"
        sendingState.value = false
        // This return is outside the try, so sendingState has to be cleared by hand just above.
        return
    }

    val now = System.currentTimeMillis()
    val threadId = ThreadKeys.threadKey(address)
    val outbound = Message(
        threadId = threadId,
        address = address,
        body = body,
        type = MessageType.SMS,
        status = MessageStatus.QUEUED,
        dateSent = now,
        timestamp = now,
        read = true,
        subId = subscriptionId
    )

    try {
        val result = insertMessageUseCase.repository.saveMessage(outbound)
        if (result is Result.Failure) {
            errorState.value = result.error.message
            // A failed save returns before sending, and finally still clears sendingState.
            return
        }
        withContext(Dispatchers.IO, SendNewMessageSmsCoroutine(subscriptionId, outbound, address, body, null) as suspend CoroutineScope.() -> Unit)
        onSent()
    } catch (e: Exception) {
        insertMessageUseCase.repository.saveMessage(outbound.copy(status = MessageStatus.FAILED, errorCode = -1))
        errorState.value = "Failed to send: ${e.message}"
    } finally {
        sendingState.value = false
    }
}
