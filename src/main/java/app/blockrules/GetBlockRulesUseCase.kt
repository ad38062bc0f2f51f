package app.blockrules

import app.repository.BlockRuleRepository

/** Every block rule, enabled or not. */
class GetBlockRulesUseCase(private val repository: BlockRuleRepository) {
    suspend operator fun invoke() = repository.getAllRules()
}
