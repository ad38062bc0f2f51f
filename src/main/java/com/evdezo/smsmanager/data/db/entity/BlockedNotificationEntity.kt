/*
 * Holds one blocked-notification record keyed by a caller-supplied string id, and maps it field by
 * field onto the domain BlockedNotification model.
 */
package com.evdezo.smsmanager.data.db.entity

import androidx.room.PrimaryKey
import com.evdezo.smsmanager.domain.model.BlockedNotification

data class BlockedNotificationEntity(
    @PrimaryKey val id: String,
    val packageName: String,
    val appLabel: String?,
    val title: String?,
    val text: String?,
    val reason: String,
    val timestamp: Long
) {
    /**
     * The nullable label, title and text pass through unchanged, with no defaults filled in.
     */
    fun toDomain(): BlockedNotification = BlockedNotification(
        id = id,
        packageName = packageName,
        appLabel = appLabel,
        title = title,
        text = text,
        reason = reason,
        timestamp = timestamp
    )

    companion object
}
