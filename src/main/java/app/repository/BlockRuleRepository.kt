package app.repository

import app.result.Result
import com.evdezo.smsmanager.domain.model.BlockRule

interface BlockRuleRepository {
    suspend fun deleteRule(ruleId: String): Result<Unit>
    suspend fun getAllRules(): Result<List<BlockRule>>
    suspend fun getEnabledRules(): Result<List<BlockRule>>
}
