/*
 * Declares the stored operations on block rules, keyed by a String id. Suspend calls read, write
 * or delete on demand, while the two Flow queries are collected to follow all rules or just the
 * enabled ones as they change.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import kotlinx.coroutines.flow.Flow

interface BlockRuleDao {
    suspend fun insert(blockRuleEntity: BlockRuleEntity): Long

    suspend fun insertAll(list: List<BlockRuleEntity>): List<Long>

    suspend fun getAll(): List<BlockRuleEntity>

    suspend fun getEnabled(): List<BlockRuleEntity>

    suspend fun getById(id: String): BlockRuleEntity?

    suspend fun findByTypeAndPattern(type: String, pattern: String): BlockRuleEntity?

    suspend fun update(blockRuleEntity: BlockRuleEntity): Int

    /**
     * The caller supplies updatedAt here and in updateRule, so the stored change time is whatever
     * the caller passes.
     */
    suspend fun toggleEnabled(id: String, enabled: Boolean, updatedAt: Long): Int

    suspend fun deleteById(id: String): Int

    suspend fun deleteByIds(list: List<String>): Int

    /**
     * Changes type, pattern and description by id without a full entity.
     */
    suspend fun updateRule(id: String, type: String, pattern: String, description: String, updatedAt: Long): Int

    fun observeEnabled(): Flow<List<BlockRuleEntity>>

    fun observeAll(): Flow<List<BlockRuleEntity>>

    /**
     * Takes only the id, so the caller does not need the current count.
     */
    suspend fun incrementBlockCount(id: String): Int
}
