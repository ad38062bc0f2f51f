package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Binds key to the one placeholder of __preparedStmtOfUpdateHardSenderNames. Returns the number of rows
 * changed, which is 0 when no row matched.
 */
class DeleteNotificationByKeyCallable implements Callable {
    public final SettingsDaoImpl database;
    public final String key;

    public DeleteNotificationByKeyCallable(SettingsDaoImpl database, String key) {
        this.database = database;
        this.key = key;
    }

    @Override
    public final Object call() {
        final SharedSQLiteStatement sharedStatement = database.__preparedStmtOfUpdateHardSenderNames;
        final RoomDatabase roomDb = database.__db;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        int bindIndex = 1;
        statement.bindString(bindIndex, key);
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
            // This runs after endTransaction whether the write committed or rolled back, so release()
            // always gets the statement back.
            sharedStatement.release(statement);
        }
    }
}
