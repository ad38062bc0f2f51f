/*
 * Declares storage for blocked calls: one-shot insert and clear, and a Flow that callers collect
 * for recent entries.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import kotlinx.coroutines.flow.Flow

interface BlockedCallDao {
    suspend fun insert(blockedCallEntity: BlockedCallEntity): Long

    fun observeRecent(): Flow<List<BlockedCallEntity>>

    suspend fun clearAll(): Int
}
