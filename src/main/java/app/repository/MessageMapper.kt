package app.repository

import com.evdezo.smsmanager.data.db.dao.MessageDao
import com.evdezo.smsmanager.domain.model.Conversation

/** Maps a conversation row to the domain model; MessageMapCollector applies it to every emission. */
interface MessageMapper {
    fun toConversation(summary: MessageDao.ConversationSummary, options: Map<String, Any?>): Conversation
}
