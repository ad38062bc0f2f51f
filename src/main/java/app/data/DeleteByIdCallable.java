/*
 * Binds an int to the first parameter of the SettingsDaoImpl statement held in
 * __preparedStmtOfUpdateFontScaleStep. It runs that statement once in a transaction and returns
 * the affected row count as an Integer.
 */
package app.data;

import java.util.concurrent.Callable;

class DeleteByIdCallable implements Callable {
    public final SettingsDaoImpl dao;
    public final int id;

    public DeleteByIdCallable(SettingsDaoImpl dao, int i) {
        this.dao = dao;
        this.id = i;
    }

    @Override
    public final Object call() {
        Integer rows;
        SettingsDaoImpl settingsDaoImpl = this.dao;
        androidx.room.SharedSQLiteStatement statement = settingsDaoImpl.__preparedStmtOfUpdateFontScaleStep;
        androidx.room.RoomDatabase database = settingsDaoImpl.__db;
        androidx.sqlite.db.SupportSQLiteStatement acquire = statement.acquire();
        // The int is widened to long for bindLong, e.g. 3 becomes 3L; binding happens on the
        // freshly acquired statement before the try blocks.
        acquire.bindLong(1, (long) this.id);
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
            statement.release(acquire);
        }
    }
}
