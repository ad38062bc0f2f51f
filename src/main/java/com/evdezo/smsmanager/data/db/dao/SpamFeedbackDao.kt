/*
 * Declares storage for spam feedback. Reads are capped by a limit or split by verdict, there are
 * counts per verdict, and message-id lists are kept. No Flow is offered, so readers must query
 * again to see new feedback.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity

interface SpamFeedbackDao {
    suspend fun insert(spamFeedbackEntity: SpamFeedbackEntity): Long

    /**
     * limit caps how many rows come back.
     */
    suspend fun getRecent(limit: Int): List<SpamFeedbackEntity>

    suspend fun getSpamFeedback(limit: Int): List<SpamFeedbackEntity>

    suspend fun getHamFeedback(limit: Int): List<SpamFeedbackEntity>

    suspend fun getSpamCount(): Int

    suspend fun getHamCount(): Int

    /**
     * Gives null when no feedback exists for that message.
     */
    suspend fun getByMessageId(messageId: String): SpamFeedbackEntity?

    suspend fun getUserSpamMessageIds(): List<String>

    suspend fun insertAll(list: List<SpamFeedbackEntity>): List<Long>

    suspend fun getNotSpamMessageIds(): List<String>

    suspend fun clearAll(): Int
}
