/*
 * Empties call_block_rules through the DAO's shared DELETE statement and returns how many rows
 * were removed. The statement is acquired before the transaction begins and released in the outer
 * finally, so it returns to the shared holder even if the delete throws.
 */
package app.data;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllCallBlockRulesTask implements Callable<Integer> {
    public final CallBlockRuleDaoImpl dao;

    public DeleteAllCallBlockRulesTask(CallBlockRuleDaoImpl dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        SharedSQLiteStatement deleteAllStatement = this.dao.__preparedStmtOfDeleteAll;
        RoomDatabase database = this.dao.__db;
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete gives the affected row count, for example 0 when the table
                // was already empty.
                Integer result = Integer.valueOf(statement.executeUpdateDelete());
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }
}
