/*
 * Runs the shared statement held in BlockRuleDaoImpl's __preparedStmtOfSetEnabled inside a
 * transaction and returns the number of rows affected. Three values are bound first: the enabled
 * flag, the id and the updatedAt string. The statement is acquired and bound before the
 * transaction opens and returned to its holder in the outer finally.
 */
package app.data;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateRuleEnabledTask implements Callable<Integer> {
    public final BlockRuleDaoImpl dao;
    public final boolean enabled;
    public final long id;
    public final String updatedAt;

    public UpdateRuleEnabledTask(BlockRuleDaoImpl dao, boolean enabled, long id, String updatedAt) {
        this.dao = dao;
        this.enabled = enabled;
        this.id = id;
        this.updatedAt = updatedAt;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SharedSQLiteStatement updateStatement = this.dao.__preparedStmtOfSetEnabled;
        RoomDatabase database = this.dao.database;
        androidx.sqlite.db.SupportSQLiteStatement statement = updateStatement.acquire();
        // The flag is stored as 1 or 0. Positions 1, 2 and 3 are matched to the statement's
        // placeholders purely by position, so this binding order must match that statement's SQL.
        statement.bindLong(1, this.enabled ? 1L : 0L);
        statement.bindLong(2, this.id);
        statement.bindString(3, this.updatedAt);
        try {
            database.beginTransaction();
            try {
                // The result is 0 when no row matched, otherwise the number of rows changed. An
                // exception before setTransactionSuccessful rolls the update back.
                Integer result = Integer.valueOf(statement.executeUpdateDelete());
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
    }
}
