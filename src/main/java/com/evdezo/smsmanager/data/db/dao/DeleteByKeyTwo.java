package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the statement held in deleteByThreadIdStatement with threadId as its only argument,
 * in a transaction. Returns how many rows it affected.
 */
@SuppressWarnings("unchecked")
class DeleteByKeyTwo implements Callable<Integer> {
  public final String threadId;

  public final MessageDaoImpl dao;

  public DeleteByKeyTwo(final MessageDaoImpl dao, final String threadId) {
    this.dao = dao;
    this.threadId = threadId;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.deleteByThreadIdStatement.acquire();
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
      // The statement is released after endTransaction, on both the success and the exception
      // path.
      dao.deleteByThreadIdStatement.release(_stmt);
    }
  }
}
