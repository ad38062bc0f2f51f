package app.repository

import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms entity lists to domain models.
 */
class MessageListDomainCollector(
    private val collector: FlowCollector<List<Message>>
) : FlowCollector<List<MessageEntity>> {
    override suspend fun emit(value: List<MessageEntity>) {
        // Each emission maps the whole list; an empty list is forwarded as empty.
        collector.emit(value.map { it.toDomain() })
    }
}
