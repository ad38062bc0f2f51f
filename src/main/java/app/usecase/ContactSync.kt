package app.usecase

import app.repository.BlockRuleRepository

/** Loads the enabled block rules. */
class ContactSync(private val repository: BlockRuleRepository) {
    suspend operator fun invoke() = repository.getEnabledRules()
}
