/*
 * Keeps the DAO and flag captured at construction and does nothing until call(). Each call
 * acquires and releases the statement again, so one instance can repeat the update.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Binds the flag as 1 or 0 to the single placeholder of the settings DAO's __preparedStmtOfUpdateSpamDetection.
 * It runs the statement in a transaction and returns the affected row count.
 */
class BlockRuleDeleteCallable implements Callable {
  public final SettingsDaoImpl blockRuleDao_0;

  public final boolean enabledFlag;

  public BlockRuleDeleteCallable(final SettingsDaoImpl blockRuleDao_0,
      final boolean enabledFlag) {
    this.blockRuleDao_0 = blockRuleDao_0;
    this.enabledFlag = enabledFlag;
  }

  @Override
  public final Object call() {
    final SettingsDaoImpl blockRuleDao_0 = this.blockRuleDao_0;
    final SharedSQLiteStatement statement_0 = blockRuleDao_0.__preparedStmtOfUpdateSpamDetection;
    // Both locals read the same field, so the statement is released to the same
    // SharedSQLiteStatement it was acquired from.
    final SharedSQLiteStatement statement_1 = blockRuleDao_0.__preparedStmtOfUpdateSpamDetection;
    final RoomDatabase database_0 = blockRuleDao_0.__db;
    final Integer _result_0;
    final SupportSQLiteStatement _stmt_0 = statement_0.acquire();
    // Example: enabledFlag true binds 1 and false binds 0.
    _stmt_0.bindLong(1, this.enabledFlag ? 1L : 0L);
    try {
      database_0.beginTransaction();
      try {
        _result_0 = _stmt_0.executeUpdateDelete();
        // endTransaction commits only a transaction marked successful. If the update throws, this
        // line is skipped and the change rolls back.
        database_0.setTransactionSuccessful();
      } finally {
        database_0.endTransaction();
      }
    } finally {
      statement_1.release(_stmt_0);
    }
    return _result_0;
  }
}
