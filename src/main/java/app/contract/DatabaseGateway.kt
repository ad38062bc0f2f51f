package app.contract

import com.evdezo.smsmanager.data.db.dao.BlockRuleDao

/** Re-evaluation of stored messages against the current rules; MessageReclassifier stands behind it. */
interface DatabaseGateway {
    val blockRuleDao: BlockRuleDao
}
