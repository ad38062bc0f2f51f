/*
 * Deletes every allow rule with the DAO's shared DELETE FROM allow_rules statement and returns how
 * many rows went, 0 for an empty table.
 */
package app.data;

import java.util.concurrent.Callable;

class ClearAllRulesCallable implements Callable {
    public final AllowRuleDaoImpl dao;

    public ClearAllRulesCallable(AllowRuleDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        Integer rows;
        AllowRuleDaoImpl allowRuleDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement statement = allowRuleDaoImpl.clearAllStatement;
        androidx.room.RoomDatabase database = allowRuleDaoImpl.database;
        // The statement is borrowed before the transaction and returned in the outer finally, so
        // it goes back to the DAO even when the delete or commit throws.
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        try {
            database.beginTransaction();
            try {
                rows = Integer.valueOf(acquire.executeUpdateDelete());
                database.setTransactionSuccessful();
                return rows;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(acquire);
        }
    }
}
