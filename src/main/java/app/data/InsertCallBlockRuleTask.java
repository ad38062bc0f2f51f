/*
 * Inserts one CallBlockRuleEntity through the DAO's insertion adapter inside a transaction and
 * returns the row id produced by the insert as a Long.
 */
package app.data;

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity;

import java.util.concurrent.Callable;

class InsertCallBlockRuleTask implements Callable<Long> {
    public final CallBlockRuleDaoImpl dao;
    public final CallBlockRuleEntity callBlockRuleEntity;

    public InsertCallBlockRuleTask(CallBlockRuleDaoImpl dao, CallBlockRuleEntity callBlockRuleEntity) {
        this.dao = dao;
        this.callBlockRuleEntity = callBlockRuleEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() {
        this.dao.__db.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the new row. For an entity with id 0 the
            // adapter binds NULL, so this value is how the caller learns the stored id.
            Long result = Long.valueOf(this.dao.__insertionAdapterOfCallBlockRuleEntity.insertAndReturnId(this.callBlockRuleEntity));
            this.dao.__db.setTransactionSuccessful();
            return result;
        } finally {
            // If the insert throws, setTransactionSuccessful is skipped and this call rolls back,
            // leaving no partial row.
            this.dao.__db.endTransaction();
        }
    }
}
