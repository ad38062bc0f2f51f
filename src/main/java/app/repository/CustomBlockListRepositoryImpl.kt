package app.repository

import com.evdezo.smsmanager.data.db.AppDatabase

/** The numbers whose calls are rejected (call_block_rules) and the log of rejected calls. */
class CustomBlockListRepositoryImpl(database: AppDatabase) {
    val ruleDao = database.callBlockRuleDao()
    val callLogDao = database.blockedCallDao()
}
