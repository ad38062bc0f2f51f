/*
 * Runs the spam pattern DAO's shared delete statement for one pattern string inside a transaction
 * and returns the number of rows it removed, boxed as an Integer. The statement is acquired and
 * released on each call, so one instance can be called more than once.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class BlockRuleDeleteByPatternCallable implements Callable {
  public final SpamPatternDaoImpl blockRuleDao_0;

  public final String pattern;

  public BlockRuleDeleteByPatternCallable(final SpamPatternDaoImpl blockRuleDao_0,
      final String pattern) {
    this.blockRuleDao_0 = blockRuleDao_0;
    this.pattern = pattern;
  }

  @Override
  public final Object call() {
    final SpamPatternDaoImpl blockRuleDao_0 = this.blockRuleDao_0;
    final SharedSQLiteStatement statement_0 = blockRuleDao_0.deleteByIdStatement;
    final RoomDatabase database_0 = blockRuleDao_0.database;
    final Integer _result_0;
    final SupportSQLiteStatement _stmt_0 = statement_0.acquire();
    // The pattern fills placeholder 1, the only binding this delete gets.
    _stmt_0.bindString(1, this.pattern);
    try {
      database_0.beginTransaction();
      try {
        _result_0 = _stmt_0.executeUpdateDelete();
        database_0.setTransactionSuccessful();
      } finally {
        database_0.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the shared statement goes back to the DAO even when the
      // transaction throws.
      statement_0.release(_stmt_0);
    }
    return _result_0;
  }
}
