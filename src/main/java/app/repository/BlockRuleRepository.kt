package app.repository

import app.result.Result
import com.evdezo.smsmanager.domain.model.BlockRule

interface BlockRuleRepository {
    /** Stores [rule], then moves the stored messages it blocks into Blocked. */
    suspend fun addRule(rule: BlockRule): Result<Unit>
    suspend fun deleteRule(ruleId: String): Result<Unit>
    suspend fun getAllRules(): Result<List<BlockRule>>
    suspend fun getEnabledRules(): Result<List<BlockRule>>
}
