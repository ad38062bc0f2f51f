/*
 * One spam verdict for a message id, with a generated id, the current time and the user source by
 * default.
 */
package com.evdezo.smsmanager.domain.model

import enums.SpamSource
import java.util.UUID

data class SpamFeedback(
    val id: String = UUID.randomUUID().toString(),
    val messageId: String,
    val isSpam: Boolean,
    val timestamp: Long = System.currentTimeMillis(),
    val source: SpamSource = SpamSource.USER
)
