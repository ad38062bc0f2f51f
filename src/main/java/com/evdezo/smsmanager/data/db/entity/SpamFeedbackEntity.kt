/*
 * Stores user or system verdicts on whether a message is spam, one row per feedback id linked to a
 * message id, and maps each row to the domain SpamFeedback.
 */
package com.evdezo.smsmanager.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdezo.smsmanager.domain.model.SpamFeedback
import enums.SpamSource

/**
 * Room entity for spam feedback
 */
@Entity(tableName = "spam_feedback")
data class SpamFeedbackEntity(
    @PrimaryKey
    val id: String,
    val messageId: String,
    val isSpam: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val source: String = "USER"
) {
    /**
     * SpamSource.valueOf throws IllegalArgumentException unless source exactly matches one of its
     * constant names.
     */
    fun toDomain(): SpamFeedback = SpamFeedback(
        id = id,
        messageId = messageId,
        isSpam = isSpam,
        timestamp = timestamp,
        source = SpamSource.valueOf(source)
    )

    companion object
}
