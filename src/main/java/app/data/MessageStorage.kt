package app.data

import com.evdezo.smsmanager.domain.model.Message

/** Spam scoring over stored messages; SpamDetector stands behind it. */
interface MessageStorage {
    suspend fun classifyMessage(message: Message): Double
    suspend fun classifyMessages(messages: List<Message>): List<Double>
    suspend fun classifyPending()
}
