/*
 * Declares storage for weighted spam patterns keyed by a String id. Rows are added singly or in
 * bulk, edited, toggled, counted on hits and deleted. Two Flows follow all patterns or only
 * enabled ones.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import kotlinx.coroutines.flow.Flow

interface SpamPatternDao {
    suspend fun insertAll(list: List<SpamPatternEntity>): List<Long>

    suspend fun getAll(): List<SpamPatternEntity>

    suspend fun getEnabled(): List<SpamPatternEntity>

    suspend fun getById(id: String): SpamPatternEntity?

    suspend fun insert(spamPatternEntity: SpamPatternEntity): Long

    suspend fun update(spamPatternEntity: SpamPatternEntity): Int

    /**
     * Unlike BlockRuleDao.toggleEnabled, this takes no update time.
     */
    suspend fun toggleEnabled(id: String, enabled: Boolean): Int

    /**
     * Takes only the id, so the caller does not need the current count.
     */
    suspend fun incrementHitCount(id: String): Int

    suspend fun deleteById(id: String): Int

    suspend fun clearAll(): Int

    fun observeAll(): Flow<List<SpamPatternEntity>>

    fun observeEnabled(): Flow<List<SpamPatternEntity>>
}
