/*
 * Runs the BlockedNotificationDaoImpl's shared deleteAll statement once, inside its own
 * transaction, with no bound arguments.
 */
package app.data;

import java.util.concurrent.Callable;

class DeleteAllCallable implements Callable {
    public final BlockedNotificationDaoImpl dao;

    public DeleteAllCallable(BlockedNotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        kotlin.Unit result;
        BlockedNotificationDaoImpl blockedNotificationDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement statement = blockedNotificationDaoImpl.deleteAll;
        androidx.room.RoomDatabase database = blockedNotificationDaoImpl.database;
        // acquire and release bracket both try blocks, so the borrowed statement is handed back
        // after the transaction ends, whether it committed or rolled back.
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        try {
            database.beginTransaction();
            try {
                // An exception from the statement skips setTransactionSuccessful, so nothing is
                // committed.
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Returns kotlin.Unit.INSTANCE, so the caller does not get the deleted row count.
                result = kotlin.Unit.INSTANCE;
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(acquire);
        }
    }
}
