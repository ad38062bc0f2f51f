package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the statement held in markAsReadStatement with threadId as its one argument, inside
 * a transaction. Returns the number of rows affected.
 */
@SuppressWarnings("unchecked")
class DeleteByKeyThree implements Callable<Integer> {
  public final String threadId;

  public final MessageDaoImpl dao;

  public DeleteByKeyThree(final MessageDaoImpl dao, final String threadId) {
    this.dao = dao;
    this.threadId = threadId;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.markAsReadStatement.acquire();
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
      // Released only after the transaction ends, whether execution succeeded or threw.
      dao.markAsReadStatement.release(_stmt);
    }
  }
}
