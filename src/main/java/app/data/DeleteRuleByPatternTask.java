/*
 * Runs the shared statement held in BlockRuleDaoImpl's __preparedStmtOfDeleteById with the given
 * pattern string bound to its first parameter. The work happens inside a transaction, and the
 * method returns the number of rows affected. Acquisition and release of the statement bracket the
 * transaction, so the statement goes back to its holder on every exit path from the try.
 */
package app.data;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteRuleByPatternTask implements Callable<Integer> {
    public final BlockRuleDaoImpl dao;
    public final String pattern;

    public DeleteRuleByPatternTask(BlockRuleDaoImpl dao, String pattern) {
        this.dao = dao;
        this.pattern = pattern;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SharedSQLiteStatement deleteStatement = this.dao.__preparedStmtOfDeleteById;
        RoomDatabase database = this.dao.database;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, this.pattern);
        try {
            database.beginTransaction();
            try {
                // The count comes from executeUpdateDelete. If anything throws before
                // setTransactionSuccessful, endTransaction rolls the change back.
                Integer result = Integer.valueOf(statement.executeUpdateDelete());
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally lets the shared holder hand the same compiled
            // statement to the next caller.
            deleteStatement.release(statement);
        }
    }
}
