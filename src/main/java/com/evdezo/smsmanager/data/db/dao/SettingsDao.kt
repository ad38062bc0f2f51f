/*
 * Declares access to the settings record, read once with getSettings or followed through
 * observeSettings. Both give null when no row exists, so readers must handle that case. Each
 * setter changes one column and returns an Int, while insertOrUpdate writes every column at once.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import kotlinx.coroutines.flow.Flow

interface SettingsDao {
    suspend fun getSettings(): SettingsEntity?

    suspend fun update(settingsEntity: SettingsEntity): Int

    suspend fun ensureSettingsRow()

    suspend fun setBlockingEnabled(enabled: Boolean): Int

    suspend fun setSpamDetectionEnabled(enabled: Boolean): Int

    /**
     * The threshold is a Double, unlike the Int font scale step and the Boolean switches.
     */
    suspend fun setSpamThreshold(threshold: Double): Int

    suspend fun setMlModelEnabled(enabled: Boolean): Int

    suspend fun setNotificationsEnabled(enabled: Boolean): Int

    suspend fun setFontScaleStep(step: Int): Int

    suspend fun setThemeMode(mode: String): Int

    suspend fun setLanguage(language: String): Int

    /**
     * All columns, the id included, go in as separate arguments. Several neighbours share a type
     * (Boolean, Int, String), so swapping two still compiles; a caller must keep this exact order.
     * preferredSubId is the only nullable argument.
     */
    suspend fun insertOrUpdate(blockingEnabled: Boolean, spamDetectionEnabled: Boolean, mlModelEnabled: Boolean, notificationsEnabled: Boolean, spamThreshold: Double, ringBlockedSpam: Boolean, flag: Boolean, fontScaleStep: Int, level: Int, toggle: Boolean, count: Int, themeMode: String, language: String, spamSenderPrefixes: String, hardSenderNames: String, notificationRingtone: String, id: Int, preferredSubId: Int?): Long

    fun observeSettings(): Flow<SettingsEntity?>

    suspend fun setSpamSenderPrefixes(prefixes: String): Int

    suspend fun setRingBlockedSpam(enabled: Boolean): Int

    suspend fun setHardSenderNames(names: String): Int

    suspend fun setNotificationRingtone(ringtone: String): Int

    /**
     * Nullable, so null can be passed.
     */
    suspend fun setPreferredSubId(subId: Int?): Int
}
