package app.data;

import java.util.concurrent.Callable;

/**
 * Runs clearAllStatement with no bindings inside a transaction. Returns the rows removed, which is
 * 0 on an empty table.
 */
class ClearAllCallable implements Callable<Integer> {
  public final SpamPatternDaoImpl dao;

  public ClearAllCallable(final SpamPatternDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public Integer call() {
    final k4.k_2 _stmt = this.dao.clearAllStatement.a();
    try {
      final androidx.room.l0_2 roomDatabase = this.dao.database;
      roomDatabase.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return _result;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      this.dao.clearAllStatement.c(_stmt);
    }
  }
}
