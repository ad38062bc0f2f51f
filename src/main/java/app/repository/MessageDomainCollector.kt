package app.repository

import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.flow.FlowCollector

class MessageDomainCollector(
    private val collector: FlowCollector<List<Message>>
) : FlowCollector<List<MessageEntity>> {
    override suspend fun emit(value: List<MessageEntity>) {
        // Each emitted list is mapped to domain messages in the same order before being passed
        // downstream.
        collector.emit(value.map { it.toDomain() })
    }
}
