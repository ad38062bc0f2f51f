/*
 * Inserts a whole list of allow rules through the DAO's insert adapter in a single transaction and
 * returns the new row ids.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;

class AllowRuleListInsertCallable implements Callable {
    public final List list;
    public final AllowRuleDaoImpl dao;

    public AllowRuleListInsertCallable(AllowRuleDaoImpl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object call() {
        java.util.List<Long> ids;
        AllowRuleDaoImpl allowRuleDaoImpl = this.dao;
        androidx.room.RoomDatabase database = allowRuleDaoImpl.database;
        database.beginTransaction();
        try {
            // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back
            // every row of the list.
            ids = allowRuleDaoImpl.insertAdapter.insertAndReturnIdsList(this.list);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }
}
