/*
 * Runs the statement held in markStaleUnreadReadStatement with id bound to its first parameter,
 * inside a transaction, and returns the number of rows it changed.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DeleteMessageCallable implements Callable<Integer> {
  public final MessageDaoImpl fDao;
  public final long id;

  public DeleteMessageCallable(MessageDaoImpl fDao, long id) {
    this.fDao = fDao;
    this.id = id;
  }

  @Override
  public Integer call() {
    // Acquired before the try, so the outer finally hands back the same statement even when the
    // update or the transaction throws.
    final SupportSQLiteStatement _stmt=fDao.markStaleUnreadReadStatement.acquire();
    _stmt.bindLong(1, id);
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
      fDao.markStaleUnreadReadStatement.release(_stmt);
    }
  }
}
