package app.data;

import java.util.concurrent.Callable;

class DeleteAllCallable implements Callable {
    public final BlockedNotificationDaoImpl dao;

    public DeleteAllCallable(BlockedNotificationDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        e7.f0_2 result;
        BlockedNotificationDaoImpl blockedNotificationDaoImpl = this.dao;
        androidx.room.t0_2 statement = blockedNotificationDaoImpl.deleteAllStatement;
        androidx.room.l0_2 database = blockedNotificationDaoImpl.database;
        // Takes no arguments; every row the statement matches is deleted.
        k4.k_2 acquire = statement.a();
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Returns e7.f0_2.a, so the caller does not get the deleted row count.
                result = e7.f0_2.a;
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Hands acquire back to the statement even when the delete or commit throws.
            statement.c(acquire);
        }
    }
}
