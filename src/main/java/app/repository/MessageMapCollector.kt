/*
 * Adapts a flow of conversation summaries: each emitted list is mapped item by item through the
 * mapper with the same options map, and the resulting list is passed to the downstream collector.
 */
package app.repository

import com.evdezo.smsmanager.data.db.dao.MessageDao
import kotlinx.coroutines.flow.FlowCollector

/**
 * مصرف‌کننده‌ی map پیام‌ها به مکالمه‌ها.
 */
class MessageMapCollector<T>(
    private val upstream: FlowCollector<List<Any?>>,
    private val mapper: MessageMapper,
    firstFlag: Boolean,
    secondFlag: Boolean,
    private val options: Map<String, Any?>,
) : FlowCollector<List<MessageDao.ConversationSummary>> {
    override suspend fun emit(value: List<MessageDao.ConversationSummary>) {
        // An empty input list is still forwarded downstream as an empty list.
        val mapped = value.map { mapper.toConversation(it, options) }
        upstream.emit(mapped)
    }
}
