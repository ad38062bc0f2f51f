package app.viewmodel

import messaging.MessageStatus
import app.domain.model.MessageType
import app.result.Result
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends [body] as an SMS to the other party in the thread and records a QUEUED
 * outbound message, marking it FAILED if sending throws.
 */
internal suspend fun ConversationDetailViewModel.sendMessageContinuation(body: String, subscriptionId: Int?) {
    _isBusy.value = true
    try {
        // The recipient is the first thread address that is not blank and not "me"; threadId is
        // used if there is none.
        val address = messages.value
            .firstOrNull { it.address.isNotBlank() && it.address != "me" }
            ?.address
            ?: threadId
        val now = System.currentTimeMillis()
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
            // Saved as QUEUED before sending; if the save fails, nothing is sent.
            val result = insertMessageUseCase.repository.saveMessage(outbound)
            if (result is Result.Failure) {
                _pendingMessage.value = result.error.message
                return
            }
            withContext(Dispatchers.IO, SendConversationSmsCoroutine(subscriptionId, outbound, address, body, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception from sending saves the same message again as FAILED with errorCode -1.
            insertMessageUseCase.repository.saveMessage(outbound.copy(status = MessageStatus.FAILED, errorCode = -1))
            _pendingMessage.value = "Failed to send: ${e.message}"
        }
    } finally {
        // Clears the busy flag on every path, including the early return.
        _isBusy.value = false
    }
}
