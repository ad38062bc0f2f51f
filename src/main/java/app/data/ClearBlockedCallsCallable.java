package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs __preparedStmtOfClear, which has no arguments, inside a transaction. Returns how many rows it
 * changed, which is 0 on an already empty table.
 */
class ClearBlockedCallsCallable implements Callable {
    public final BlockedCallDaoImpl dao;

    public ClearBlockedCallsCallable(BlockedCallDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        final SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfClear;
        final RoomDatabase roomDb = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        try {
            roomDb.beginTransaction();
            try {
                Integer result = statement.executeUpdateDelete();
                roomDb.setTransactionSuccessful();
                return result;
            } finally {
                roomDb.endTransaction();
            }
        } finally {
            // This runs after endTransaction on success and on failure alike.
            sharedStatement.release(statement);
        }
    }
}
