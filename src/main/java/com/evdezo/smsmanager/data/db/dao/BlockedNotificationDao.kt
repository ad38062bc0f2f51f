/*
 * Declares storage for dismissed notifications: insert, delete by String id or clear all, and a
 * Flow of all rows. Here the deletes return nothing, so callers get no row count.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity
import kotlinx.coroutines.flow.Flow

interface BlockedNotificationDao {
    suspend fun insert(blockedNotificationEntity: BlockedNotificationEntity): Long

    fun observeAll(): Flow<List<BlockedNotificationEntity>>

    suspend fun clearAll()

    suspend fun delete(id: String)
}
