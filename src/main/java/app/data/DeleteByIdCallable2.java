package app.data;

import java.util.concurrent.Callable;

/**
 * Raises the hit count of the pattern with this id through incrementHitCountStatement inside a
 * transaction. Returns the rows changed, which is 0 when no row has that id.
 */
class DeleteByIdCallable2 implements Callable<Integer> {
  public final String id;

  public final SpamPatternDaoImpl dao;

  public DeleteByIdCallable2(final SpamPatternDaoImpl dao, final String id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Integer call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.database;
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.incrementHitCountStatement.acquire();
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
      // This runs in the outer finally, so it happens even when the update throws.
      this.dao.incrementHitCountStatement.release(_stmt);
    }
  }
}
