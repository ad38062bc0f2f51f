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
        e7.f0_2 result;
        BlockedNotificationDaoImpl blockedNotificationDaoImpl = this.dao;
        androidx.room.t0_2 statement = blockedNotificationDaoImpl.deleteByIdStatement;
        androidx.room.l0_2 database = blockedNotificationDaoImpl.database;
        k4.k_2 acquire = statement.a();
        // The key is bound as the only argument; a null key is not checked here.
        acquire.bindString(1, this.key);
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                // The caller gets e7.f0_2.a, and the deleted row count is discarded.
                result = e7.f0_2.a;
                return result;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Hands acquire back to the statement on every exit, including a failed update.
            statement.c(acquire);
        }
    }
}
