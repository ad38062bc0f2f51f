/*
 * Turns each settings emission into a list of sender prefixes parsed by PhoneNormalizer and
 * forwards it. A null settings row parses the defaults from createDefault instead.
 */
package app.repository

import app.filter.PhoneNormalizer
import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * مصرف‌کننده‌ی قالب‌های فیلتر فرستنده‌ها.
 */
class SpamPrefixCollector<T>(
    private val upstream: FlowCollector<List<String>>,
) : FlowCollector<SettingsEntity?> {
    override suspend fun emit(value: SettingsEntity?) {
        val raw = value ?: SettingsEntity.createDefault()
        val prefixes = PhoneNormalizer.parsePhoneList(raw.spamSenderPrefixes)
        upstream.emit(prefixes)
    }
}
