package com.evdezo.smsmanager.data.receiver

import app.filter.ThreadKeys
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.MessageEntity

/**
 * Applies [transform] to the stored message a status report refers to: the row with [messageId],
 * else the outgoing row of the same thread and body within 5 s of [timestamp] (a copy stored under
 * another id). Returns whether a row was updated.
 */
suspend fun applyStatusUpdate(
    db: AppDatabase,
    messageId: String,
    address: String?,
    body: String?,
    timestamp: Long,
    transform: (MessageEntity) -> MessageEntity
): Boolean {
    val dao = db.messageDao()
    val entity = dao.getById(messageId)
        ?: if (address != null && body != null && timestamp > 0L) {
            dao.findOutgoingDuplicate(ThreadKeys.threadKey(address), body, timestamp - 5_000, timestamp + 5_000)
                ?.let { dao.getById(it) }
        } else null
    return entity != null && dao.update(transform(entity)) > 0
}
