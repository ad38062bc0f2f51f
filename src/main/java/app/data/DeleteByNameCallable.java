package app.data;

import java.util.concurrent.Callable;

/**
 * Binds the given string to __preparedStmtOfUpdateLanguage and runs it inside a transaction. Returns the
 * rows removed, which is 0 when none match.
 */
class DeleteByNameCallable implements Callable<Integer> {
  public final String id;

  public final SettingsDaoImpl dao;

  public DeleteByNameCallable(final SettingsDaoImpl dao, final String id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Integer call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.__db;
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateLanguage.acquire();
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
      this.dao.__preparedStmtOfUpdateLanguage.release(_stmt);
    }
  }
}
