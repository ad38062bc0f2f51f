/*
 * Binds a spam flag, a score, an optional reason, a thread id and a key to the statement held in
 * updateSpamStatusForThreadOnlyStatement. It runs the statement in a transaction and returns the
 * affected row count. The statement is always released in the outer finally.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class UpdateSpamScoreCallable implements Callable<Integer> {
  public final MessageDaoImpl fDao;
  public final boolean isSpam;
  public final String key;
  public final String reason;
  public final double score;
  public final String threadId;

  public UpdateSpamScoreCallable(MessageDaoImpl fDao, boolean isSpam, double score,
      String reason, String threadId, String key) {
    this.fDao = fDao;
    this.isSpam = isSpam;
    this.score = score;
    this.reason = reason;
    this.threadId = threadId;
    this.key = key;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt=fDao.updateSpamStatusForThreadOnlyStatement.acquire();
    final int _tmp;
    // The flag is stored as an integer: 1 for true, 0 for false.
    _tmp = isSpam ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindDouble(2, score);
    // reason is the only value checked for null; when it is null, it is bound as SQL NULL instead
    // of as a string.
    if (reason == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, reason);
    }
    // Positions 4 and 5 take threadId and then key, in the order the statement expects.
    _stmt.bindString(4, threadId);
    _stmt.bindString(5, key);
    try {
      fDao.database.beginTransaction();
      try {
        final Integer _result=_stmt.executeUpdateDelete();
        fDao.database.setTransactionSuccessful();
        return _result;
      } finally {
        fDao.database.endTransaction();
      }
    } finally {
      fDao.updateSpamStatusForThreadOnlyStatement.release(_stmt);
    }
  }
}
