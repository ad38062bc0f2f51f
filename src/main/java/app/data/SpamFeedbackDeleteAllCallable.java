/*
 * Runs the spam feedback DAO's shared clear statement, which binds no arguments, in a transaction
 * and returns the deleted row count. Acquire and release happen on each call, so one instance can
 * be reused.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class SpamFeedbackDeleteAllCallable implements Callable {
  public final SpamFeedbackDaoImpl spamFeedbackDao_0;

  public SpamFeedbackDeleteAllCallable(final SpamFeedbackDaoImpl spamFeedbackDao_0) {
    this.spamFeedbackDao_0 = spamFeedbackDao_0;
  }

  @Override
  public final Object call() {
    final SpamFeedbackDaoImpl spamFeedbackDao_0 = this.spamFeedbackDao_0;
    final SharedSQLiteStatement statement_0 = spamFeedbackDao_0.__preparedStmtOfClearAll;
    final SharedSQLiteStatement statement_1 = spamFeedbackDao_0.__preparedStmtOfClearAll;
    final RoomDatabase database_0 = spamFeedbackDao_0.__db;
    final Integer _result_0;
    // Nothing is bound before executing, so the statement is run exactly as prepared.
    final SupportSQLiteStatement _stmt_0 = statement_0.acquire();
    try {
      database_0.beginTransaction();
      try {
        // On a throw the success mark is skipped and endTransaction rolls the delete back.
        _result_0 = _stmt_0.executeUpdateDelete();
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
