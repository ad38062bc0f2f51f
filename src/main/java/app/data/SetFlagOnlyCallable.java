/*
 * Writes one boolean setting through a shared statement of SettingsDaoImpl. The statement is taken
 * from the DAO, bound and run inside a transaction, then released in the outer finally, so it is
 * released even when the update throws. A throw also ends the transaction without success, which
 * rolls the change back.
 */
package app.data;

import java.util.concurrent.Callable;

/**
 * Binds the flag as 1 or 0 to __preparedStmtOfUpdateRingBlockedSpam and runs it in a transaction. Returns the
 * number of rows changed.
 */
class SetFlagOnlyCallable implements Callable<Integer> {
  /**
   * SQLite stores this as 1 for true and 0 for false.
   */
  public final boolean enabled;

  public final SettingsDaoImpl dao;

  public SetFlagOnlyCallable(final SettingsDaoImpl dao, final boolean enabled) {
    this.dao = dao;
    this.enabled = enabled;
  }

  @Override
  public Integer call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateRingBlockedSpam.acquire();
    _stmt.bindLong(1, this.enabled ? 1L : 0L);
    try {
      final androidx.room.RoomDatabase roomDatabase = this.dao.__db;
      roomDatabase.beginTransaction();
      try {
        // A count of 0 means no row matched the statement.
        final Integer _result = _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return _result;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      this.dao.__preparedStmtOfUpdateRingBlockedSpam.release(_stmt);
    }
  }
}
