/*
 * Binds a flag and an id to the DAO's shared toggleEnabledStatement, runs it in a transaction and
 * returns the number of rows changed. If the update throws, the transaction rolls back.
 */
package app.data;

import java.util.concurrent.Callable;

class UpdateFlagAndIdCallable implements Callable<Integer> {
  public final boolean enabled;

  public final String id;

  public final SpamPatternDaoImpl dao;

  public UpdateFlagAndIdCallable(final SpamPatternDaoImpl dao, final boolean enabled, final String id) {
    this.dao = dao;
    this.enabled = enabled;
    this.id = id;
  }

  @Override
  public Integer call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.database;
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.toggleEnabledStatement.acquire();
    // The flag goes first as 1 or 0, and the id second; this must follow the placeholder order of
    // the SQL in toggleEnabledStatement.
    _stmt.bindLong(1, this.enabled ? 1L : 0L);
    _stmt.bindString(2, this.id);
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
      // This sits in the outer finally, so the statement goes back to the DAO even when the update
      // throws.
      this.dao.toggleEnabledStatement.release(_stmt);
    }
  }
}
