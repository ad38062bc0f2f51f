/*
 * Deletes the block rule with the given id through the repository.
 */
package app.blockrules

import app.repository.BlockRuleRepository

class DeleteBlockRuleUseCase(private val repository: BlockRuleRepository) {
    suspend operator fun invoke(ruleId: String) = repository.deleteRule(ruleId)
}
