/*
 * Marks each entry of a message list as either a timestamp separator or a message.
 */
package app.callblocking

import com.evdezo.smsmanager.domain.model.Message

sealed interface ConversationRow {
    data class Separator(val timestamp: Long) : ConversationRow
    data class MessageRow(val message: Message) : ConversationRow
}
