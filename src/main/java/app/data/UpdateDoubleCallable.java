package app.data;

import java.util.concurrent.Callable;

/**
 * Binds the threshold as a double to updateThresholdStatement, runs it in a transaction and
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
    final k4.k_2 _stmt = this.dao.updateThresholdStatement.a();
    _stmt.bindDouble(1, this.threshold);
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
      // This runs in the outer finally, so it happens even when the update or the transaction
      // throws.
      this.dao.updateThresholdStatement.c(_stmt);
    }
  }
}
