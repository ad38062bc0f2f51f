/*
 * Fills six parameters of the statement held in updateSpamStatusForThreadStatement: spam flag,
 * score, optional reason, thread id and two keys. It runs the statement in a transaction and
 * returns how many rows changed. The statement is released in the outer finally on every path.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class UpdateSpamStatusCallable implements Callable<Integer> {
  public final MessageDaoImpl fDao;
  public final boolean isSpam;
  public final String key;
  public final String secondKey;
  public final String reason;
  public final double score;
  public final String threadId;

  /**
   * The parameters arrive in bind order: isSpam, score, reason, threadId, key, then secondKey at
   * position 6.
   */
  public UpdateSpamStatusCallable(MessageDaoImpl fDao, boolean isSpam, double score,
      String reason, String threadId, String key, String secondKey) {
    this.fDao = fDao;
    this.isSpam = isSpam;
    this.score = score;
    this.reason = reason;
    this.threadId = threadId;
    this.key = key;
    this.secondKey = secondKey;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt=fDao.updateSpamStatusForThreadStatement.acquire();
    final int _tmp;
    // true is bound as 1 and false as 0.
    _tmp = isSpam ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    _stmt.bindDouble(2, score);
    // Only reason may be null, and a null reason is bound as SQL NULL.
    if (reason == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, reason);
    }
    _stmt.bindString(4, threadId);
    _stmt.bindString(5, key);
    _stmt.bindString(6, secondKey);
    try {
      fDao.database.beginTransaction();
      try {
        // Zero means no row matched the bound values. The transaction commits only if this call
        // returns normally.
        final Integer _result=_stmt.executeUpdateDelete();
        fDao.database.setTransactionSuccessful();
        return _result;
      } finally {
        fDao.database.endTransaction();
      }
    } finally {
      fDao.updateSpamStatusForThreadStatement.release(_stmt);
    }
  }
}
