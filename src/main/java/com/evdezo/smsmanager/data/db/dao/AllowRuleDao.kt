/*
 * Suspending access to allow rules: bulk insert with the new row ids, reads of all or only enabled
 * rows, and deletion by an id list or of every row, each returning a count.
 */
package com.evdezo.smsmanager.data.db.dao

import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity

/**
 * Each method suspends until its result is ready.
 */
interface AllowRuleDao {
    suspend fun insertAll(list: List<AllowRuleEntity>): List<Long>

    suspend fun getAll(): List<AllowRuleEntity>

    suspend fun getEnabled(): List<AllowRuleEntity>

    suspend fun deleteByIds(list: List<String>): Int

    suspend fun clearAll(): Int
}
