/*
 * Declares storage for call block rules, keyed by a Long id unlike the String ids of BlockRuleDao
 * and SpamPatternDao. Enabled rules are read on demand, and all rules are observed as a Flow.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import kotlinx.coroutines.flow.Flow

interface CallBlockRuleDao {
    suspend fun insert(callBlockRuleEntity: CallBlockRuleEntity): Long

    suspend fun getEnabledRules(): List<CallBlockRuleEntity>

    fun observeRules(): Flow<List<CallBlockRuleEntity>>

    suspend fun delete(id: Long): Int

    /**
     * Counts rules by an exact pattern argument, so a caller can check for an existing pattern.
     */
    suspend fun countByPattern(pattern: String): Int

    suspend fun clearAll(): Int
}
