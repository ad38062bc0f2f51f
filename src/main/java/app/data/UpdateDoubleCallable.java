package app.data;

import java.util.concurrent.Callable;

/**
 * Binds the threshold as a double to __preparedStmtOfUpdateSpamThreshold, runs it in a transaction and
 * returns the number of rows changed.
 */
class UpdateDoubleCallable implements Callable<Integer> {
  public final double threshold;

  public final SettingsDaoImpl dao;

  public UpdateDoubleCallable(final SettingsDaoImpl dao, final double threshold) {
    this.dao = dao;
    this.threshold = threshold;
  }

  @Override
  public Integer call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfUpdateSpamThreshold.acquire();
    _stmt.bindDouble(1, this.threshold);
    try {
      final androidx.room.RoomDatabase roomDatabase = this.dao.__db;
      roomDatabase.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return _result;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      // This runs in the outer finally, so it happens even when the update or the transaction
      // throws.
      this.dao.__preparedStmtOfUpdateSpamThreshold.release(_stmt);
    }
  }
}
