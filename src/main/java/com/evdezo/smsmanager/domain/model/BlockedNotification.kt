package com.evdezo.smsmanager.domain.model

/** A notification of another app that was dismissed by a keyword; mirrors BlockedNotificationEntity. */
data class BlockedNotification(
    val id: String,
    val packageName: String,
    val appLabel: String?,
    val title: String?,
    val text: String?,
    val reason: String,
    val timestamp: Long
)
