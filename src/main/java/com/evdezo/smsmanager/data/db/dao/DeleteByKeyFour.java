package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the statement held in markThreadAsReadStatement with threadId bound as its only
 * argument, inside a transaction. Returns the affected row count.
 */
@SuppressWarnings("unchecked")
class DeleteByKeyFour implements Callable<Integer> {
  public final String threadId;

  public final MessageDaoImpl dao;

  public DeleteByKeyFour(final MessageDaoImpl dao, final String threadId) {
    this.dao = dao;
    this.threadId = threadId;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.markThreadAsReadStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, threadId);
    try {
      dao.database.beginTransaction();
      try {
        final Integer _result = _stmt.executeUpdateDelete();
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        dao.database.endTransaction();
      }
    } finally {
      // The pooled statement is returned after endTransaction, even if executeUpdateDelete threw.
      dao.markThreadAsReadStatement.release(_stmt);
    }
  }
}
