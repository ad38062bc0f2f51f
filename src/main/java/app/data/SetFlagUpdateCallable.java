/*
 * Stores one boolean setting with a shared SettingsDaoImpl statement. The statement is acquired
 * and bound first, then run between beginTransaction and endTransaction, and is handed back to the
 * DAO in the outer finally. If the update throws, the transaction is never marked successful, so
 * nothing is written.
 */
package app.data;

import java.util.concurrent.Callable;

/**
 * Binds the flag as 1 or 0 to __preparedStmtOfUpdateMlModelEnabled, runs it in a transaction and returns the
 * number of rows changed.
 */
class SetFlagUpdateCallable implements Callable<Integer> {
  /**
   * Becomes 1L when true and 0L when false at bind time.
   */
  public final boolean enabled;

  public final SettingsDaoImpl dao;

  public SetFlagUpdateCallable(final SettingsDaoImpl dao, final boolean enabled) {
    this.dao = dao;
    this.enabled = enabled;
  }

  @Override
  public Integer call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateMlModelEnabled.acquire();
    _stmt.bindLong(1, this.enabled ? 1L : 0L);
    try {
      final androidx.room.RoomDatabase roomDatabase = this.dao.__db;
      roomDatabase.beginTransaction();
      try {
        // The result is 0 when no row matched the statement.
        final Integer _result = _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return _result;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      this.dao.__preparedStmtOfUpdateMlModelEnabled.release(_stmt);
    }
  }
}
