/*
 * Runs the SettingsDaoImpl statement held in __preparedStmtOfUpdatePreferredSubId with a nullable
 * Integer as its only argument, in one transaction, and returns the affected row count.
 */
package app.data;

import java.util.concurrent.Callable;

class DeleteByNullableIdCallable implements Callable {
    public final Integer id;
    public final SettingsDaoImpl dao;

    public DeleteByNullableIdCallable(SettingsDaoImpl dao, Integer num) {
        this.dao = dao;
        this.id = num;
    }

    @Override
    public final Object call() {
        Integer rows;
        SettingsDaoImpl settingsDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement statement = settingsDaoImpl.__preparedStmtOfUpdatePreferredSubId;
        androidx.room.RoomDatabase database = settingsDaoImpl.__db;
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        Integer num = this.id;
        // A null id is bound as SQL NULL rather than a number, while a value such as 2 is bound as
        // 2L.
        if (num == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, (long) num.intValue());
        }
        try {
            database.beginTransaction();
            try {
                rows = Integer.valueOf(acquire.executeUpdateDelete());
                database.setTransactionSuccessful();
                return rows;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released after the transaction so the shared statement is free for the next call
            // even on failure.
            statement.release(acquire);
        }
    }
}
