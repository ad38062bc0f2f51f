package com.evdezo.smsmanager.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.evdezo.smsmanager.domain.model.Message
import messaging.MessageStatus
import app.domain.model.MessageType

/**
 * The threadId and timestamp indices let queries that filter by thread or order by time avoid a
 * full table scan.
 */
@Entity(
    tableName = "messages",
    indices = [Index("threadId"), Index("timestamp")]
)
data class MessageEntity(
    @PrimaryKey val id: String,
    val threadId: String,
    val address: String,
    val contactName: String? = null,
    val body: String? = null,
    val type: String = "SMS",
    val status: String = "RECEIVED",
    val timestamp: Long = System.currentTimeMillis(),
    val dateSent: Long = 0,
    val read: Boolean = false,
    val locked: Boolean = false,
    val errorCode: Int = 0,
    val seen: Boolean = false,
    val isSpam: Boolean = false,
    val spamScore: Double = 0.0,
    val spamReason: String? = null,
    // MMS fields
    val mmsSubject: String? = null,
    val mmsContentType: String? = null,
    // Attachment fields
    val attachmentUri: String? = null,
    val attachmentMimeType: String? = null,
    val attachmentSize: Long = 0,
    val attachmentFileName: String? = null,
    // SIM fields
    val subId: Int? = null,
    val dateDelivered: Long = 0
) {
    /**
     * valueOf throws IllegalArgumentException when the stored string matches no constant. For
     * example, a row written before an enum constant was renamed would fail to load here.
     */
    fun toDomain() = Message(
        id = id,
        threadId = threadId,
        address = address,
        contactName = contactName,
        body = body,
        type = MessageType.valueOf(type),
        status = MessageStatus.valueOf(status),
        timestamp = timestamp,
        dateSent = dateSent,
        read = read,
        locked = locked,
        errorCode = errorCode,
        seen = seen,
        isSpam = isSpam,
        spamScore = spamScore,
        spamReason = spamReason,
        mmsSubject = mmsSubject,
        mmsContentType = mmsContentType,
        attachmentUri = attachmentUri,
        attachmentMimeType = attachmentMimeType,
        attachmentSize = attachmentSize,
        attachmentFileName = attachmentFileName,
        subId = subId,
        dateDelivered = dateDelivered
    )

    companion object {
        fun fromDomain(message: Message) = MessageEntity(
            id = message.id,
            threadId = message.threadId,
            address = message.address,
            contactName = message.contactName,
            body = message.body,
            type = message.type.name,
            status = message.status.name,
            timestamp = message.timestamp,
            dateSent = message.dateSent,
            read = message.read,
            locked = message.locked,
            errorCode = message.errorCode,
            seen = message.seen,
            isSpam = message.isSpam,
            spamScore = message.spamScore,
            spamReason = message.spamReason,
            mmsSubject = message.mmsSubject,
            mmsContentType = message.mmsContentType,
            attachmentUri = message.attachmentUri,
            attachmentMimeType = message.attachmentMimeType,
            attachmentSize = message.attachmentSize,
            attachmentFileName = message.attachmentFileName,
            subId = message.subId,
            dateDelivered = message.dateDelivered
        )
    }
}
