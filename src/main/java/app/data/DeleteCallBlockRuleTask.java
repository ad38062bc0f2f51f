/*
 * Removes one call_block_rules row by id using the DAO's shared DELETE statement. It returns the
 * number of affected rows, which is 0 when no row has that id. The statement is acquired and bound
 * before the transaction opens and is handed back to its holder in the outer finally.
 */
package app.data;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteCallBlockRuleTask implements Callable<Integer> {
    public final CallBlockRuleDaoImpl dao;
    public final long ruleId;

    public DeleteCallBlockRuleTask(CallBlockRuleDaoImpl dao, long ruleId) {
        this.dao = dao;
        this.ruleId = ruleId;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SharedSQLiteStatement deleteStatement = this.dao.__preparedStmtOfDelete;
        RoomDatabase database = this.dao.__db;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        // The rule id fills the single placeholder of the DELETE ... WHERE id = ? statement.
        statement.bindLong(1, this.ruleId);
        try {
            database.beginTransaction();
            try {
                // The transaction commits only if setTransactionSuccessful is reached, so an
                // exception here rolls back.
                Integer result = Integer.valueOf(statement.executeUpdateDelete());
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
