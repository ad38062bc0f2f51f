/*
 * Immutable record of one SMS or MMS message, with its spam verdict, attachment, SIM and delivery
 * details held as plain fields. Direction and kind are worked out from status and type on each
 * read rather than stored. Changes go through copy helpers that return new instances.
 */
package com.evdezo.smsmanager.domain.model

import messaging.MessageStatus
import app.domain.model.MessageType
import java.util.UUID

data class Message(
    val id: String = UUID.randomUUID().toString(),
    val threadId: String,
    val address: String,
    val contactName: String? = null,
    val body: String? = null,
    val type: MessageType = MessageType.SMS,
    val status: MessageStatus = MessageStatus.RECEIVED,
    val timestamp: Long = System.currentTimeMillis(),
    val dateSent: Long = 0L,
    val read: Boolean = false,
    val locked: Boolean = false,
    val errorCode: Int = 0,
    val seen: Boolean = false,
    // Spam
    val isSpam: Boolean = false,
    val spamScore: Double = 0.0,
    val spamReason: String? = null,
    // MMS
    val mmsSubject: String? = null,
    val mmsContentType: String? = null,
    // Attachment
    val attachmentUri: String? = null,
    val attachmentMimeType: String? = null,
    val attachmentSize: Long = 0L,
    val attachmentFileName: String? = null,
    // SIM
    val subId: Int? = null,
    // Delivery
    val dateDelivered: Long = 0L
) {
    /**
     * Incoming and outgoing are separate checks over status, so a status named in neither list
     * leaves both false.
     */
    val isIncoming: Boolean get() =
        status == MessageStatus.RECEIVED || status == MessageStatus.BLOCKED || status == MessageStatus.SPAM

    val isOutgoing: Boolean get() =
        status == MessageStatus.SENT || status == MessageStatus.QUEUED ||
        status == MessageStatus.DELIVERED || status == MessageStatus.FAILED ||
        status == MessageStatus.DRAFT

    val isMms: Boolean get() = type == MessageType.MMS
    val isSms: Boolean get() = type == MessageType.SMS
    val hasAttachment: Boolean get() = attachmentUri != null && !attachmentUri.isNullOrBlank()

    fun copyAsBlocked(): Message = copy(status = MessageStatus.BLOCKED)

    /**
     * The confidence value is stored as spamScore. Marking as spam forces status to SPAM, while
     * clearing the flag keeps the current status, so a message already in SPAM stays SPAM.
     */
    fun copyWithSpam(isSpam: Boolean, confidence: Double = 0.0, spamReason: String? = null): Message =
        copy(
            isSpam = isSpam,
            spamScore = confidence,
            spamReason = spamReason,
            status = if (isSpam) MessageStatus.SPAM else status
        )
}
