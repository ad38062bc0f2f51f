/*
 * Click handler that asks CallBlockViewModel to delete the captured rule by its id.
 */
package app.callblocking

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import app.viewmodel.CallBlockViewModel

private class DeleteRuleAction(
    private val viewModel: CallBlockViewModel,
    private val rule: CallBlockRuleEntity,
) : () -> Unit {
        override fun invoke() {
            viewModel.deleteRule(rule.id)
        }
    }
