package app.repository

import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity
import com.evdezo.smsmanager.domain.model.BlockedNotification

/**
 * Maps entity-based blocked notification lists to domain models.
 */
class BlockedNotificationListMapper<T>(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<List<BlockedNotification>>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a list of entities; element types are not checked until map reaches
        // them.
        @Suppress("UNCHECKED_CAST")
        val entities = value as List<BlockedNotificationEntity>
        upstream.emit(entities.map { it.toDomain() })
    }
}
