package app.repository

import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import com.evdezo.smsmanager.domain.model.AppSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms SettingsEntity to AppSettings domain model.
 */
class SettingsDomainCollector(
    private val collector: FlowCollector<AppSettings?>
) : FlowCollector<SettingsEntity?> {
    override suspend fun emit(value: SettingsEntity?) {
        // A missing settings row yields defaults, so downstream never receives null despite the
        // nullable type.
        val entity = value ?: SettingsEntity.createDefault()
        collector.emit(entity.toDomain())
    }
}
