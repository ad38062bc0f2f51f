/*
 * Runs the BlockedNotificationDaoImpl's deleteById statement with a string key bound to its first
 * parameter, inside one transaction.
 */
package app.data;

import java.util.concurrent.Callable;

class DeleteByKeyCallable implements Callable {
    public final String key;
    public final BlockedNotificationDaoImpl dao;

    public DeleteByKeyCallable(BlockedNotificationDaoImpl dao, String str) {
        this.dao = dao;
        this.key = str;
    }

    @Override
    public final Object call() {
        kotlin.Unit result;
        BlockedNotificationDaoImpl blockedNotificationDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement statement = blockedNotificationDaoImpl.deleteById;
        androidx.room.RoomDatabase database = blockedNotificationDaoImpl.database;
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        // The key is bound to parameter 1 of the borrowed statement before the transaction starts;
        // the statement is released in the outer finally, so the next caller binds its own key.
        acquire.bindString(1, this.key);
        try {
            database.beginTransaction();
            try {
                // A failure here leaves the transaction uncommitted when endTransaction runs.
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                // The caller gets kotlin.Unit.INSTANCE, and the deleted row count is discarded.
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
