package app.data;

import java.util.concurrent.Callable;

/**
 * Binds the id to __preparedStmtOfUpdateThemeMode and runs it inside a transaction. Returns the rows removed,
 * which is 0 when nothing matches.
 */
class DeleteByKeyCallable3 implements Callable<Integer> {
  public final String id;

  public final SettingsDaoImpl dao;

  public DeleteByKeyCallable3(final SettingsDaoImpl dao, final String id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Integer call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.__db;
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateThemeMode.acquire();
    _stmt.bindString(1, this.id);
    try {
      roomDatabase.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return _result;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      // This runs in the outer finally, so it happens even when the delete throws.
      this.dao.__preparedStmtOfUpdateThemeMode.release(_stmt);
    }
  }
}
