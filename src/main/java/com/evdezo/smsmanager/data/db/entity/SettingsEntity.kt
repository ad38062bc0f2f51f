package com.evdezo.smsmanager.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evdezo.smsmanager.domain.model.AppSettings
import app.filter.PhoneNormalizer
import app.ui.theme.ThemeMode

/**
 * Room entity for app settings (single row)
 */
@Entity(tableName = "app_settings")
data class SettingsEntity(
    @PrimaryKey
    val id: Int = 1,
    val spamDetectionEnabled: Boolean = true,
    val blockingEnabled: Boolean = true,
    val notificationsEnabled: Boolean = true,
    val ringBlockedSpam: Boolean = false,
    val spamThreshold: Double = 0.7,
    val mlModelEnabled: Boolean = false,
    val autoUpdateSpamPatterns: Boolean = true,
    val updateIntervalHours: Int = 24,
    val maxMessageLength: Int = 10000,
    val archiveOldMessages: Boolean = false,
    val archiveAfterDays: Int = 365,
    val themeMode: String = "SYSTEM",
    val language: String = "system",
    // Stored as a string, parsed into a list of sender numbers in toDomain.
    val spamSenderPrefixes: String = "",
    // Stored as a string, parsed into a list of sender names in toDomain.
    val hardSenderNames: String = "",
    val notificationRingtone: String = "",
    val fontScaleStep: Int = 0,
    val preferredSubId: Int? = null
) {
    /**
     * ThemeMode.valueOf matches the stored text against the enum constant names exactly and
     * case-sensitively, so the default "SYSTEM" converts, while "system" or an empty string would
     * throw IllegalArgumentException. Only the theme and the two list columns are converted; every
     * other field is copied unchanged.
     */
    fun toDomain(): AppSettings = AppSettings(
        spamDetectionEnabled = spamDetectionEnabled,
        blockingEnabled = blockingEnabled,
        notificationsEnabled = notificationsEnabled,
        ringBlockedSpam = ringBlockedSpam,
        spamThreshold = spamThreshold,
        mlModelEnabled = mlModelEnabled,
        autoUpdateSpamPatterns = autoUpdateSpamPatterns,
        updateIntervalHours = updateIntervalHours,
        maxMessageLength = maxMessageLength,
        archiveOldMessages = archiveOldMessages,
        archiveAfterDays = archiveAfterDays,
        themeMode = ThemeMode.valueOf(themeMode),
        language = language,
        spamSenderPrefixes = PhoneNormalizer.parsePhoneList(spamSenderPrefixes),
        hardSenderNames = PhoneNormalizer.parseKeywordList(hardSenderNames),
        notificationRingtone = notificationRingtone,
        fontScaleStep = fontScaleStep,
        preferredSubId = preferredSubId
    )

    companion object {
        // Returns a row with every default and id 1. Because the primary key is fixed at 1, this
        // row and any later write with the default id address the same single record.
        fun createDefault(): SettingsEntity = SettingsEntity()
    }
}
