package app.data;

import java.util.concurrent.Callable;

/**
 * Runs the deleteAll statement with no bindings inside a transaction. Returns the rows removed, which is
 * 0 on an empty table.
 */
class ClearAllCallable implements Callable<Integer> {
  public final SpamPatternDaoImpl dao;

  public ClearAllCallable(final SpamPatternDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public Integer call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deleteAll.acquire();
    try {
      final androidx.room.RoomDatabase roomDatabase = this.dao.database;
      roomDatabase.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return _result;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      this.dao.deleteAll.release(_stmt);
    }
  }
}
