/*
 * Holds the app's settings as one immutable value, where every field has a default so an instance
 * can be built from only the fields that differ.
 */
package com.evdezo.smsmanager.domain.model

import app.ui.theme.ThemeMode

/**
 * As a data class it gets equals and copy, so a change is made by copying with new values;
 * preferredSubId is the only nullable field and defaults to null.
 */
data class AppSettings(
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
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val language: String = "system",
    val spamSenderPrefixes: List<String> = emptyList(),
    val hardSenderNames: List<String> = emptyList(),
    val notificationRingtone: String = "",
    val fontScaleStep: Int = 0,
    val preferredSubId: Int? = null
)
