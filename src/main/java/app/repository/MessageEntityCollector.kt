package app.repository

import com.evdezo.smsmanager.data.db.entity.MessageEntity
import kotlinx.coroutines.flow.FlowCollector

class MessageEntityCollector<T>(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit a List<MessageEntity>; a non-list value throws ClassCastException
        // here.
        val entities = value as List<MessageEntity>
        val mapped = entities.map { it.toDomain() }
        downstream.emit(mapped)
    }
}
