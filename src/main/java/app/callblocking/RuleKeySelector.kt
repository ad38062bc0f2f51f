/*
 * Maps a rule to "rule_" plus its id; for example, id 7 gives "rule_7".
 */
package app.callblocking

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity

internal object RuleKeySelector : (CallBlockRuleEntity) -> Any {
        override fun invoke(entity: CallBlockRuleEntity): Any = "rule_${entity.id}"
    }
