/*
 * Binds status, p1 and p2 to the statement held in updateThreadStatusStatement and runs it inside
 * a transaction, returning the number of rows changed.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class UpdateMessageStringsCallable implements Callable<Integer> {
  public final MessageDaoImpl fDao;
  public final String p1;
  public final String p2;
  public final String status;

  /**
   * The constructor takes status first, matching bind position 1; p1 and p2 then fill positions 2
   * and 3.
   */
  public UpdateMessageStringsCallable(MessageDaoImpl fDao, String status, String p1,
      String p2) {
    this.fDao = fDao;
    this.status = status;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt=fDao.updateThreadStatusStatement.acquire();
    _stmt.bindString(1, status);
    _stmt.bindString(2, p1);
    _stmt.bindString(3, p2);
    try {
      fDao.database.beginTransaction();
      try {
        final Integer _result=_stmt.executeUpdateDelete();
        // Marked successful only after the update returns, so an exception lets endTransaction
        // roll the change back.
        fDao.database.setTransactionSuccessful();
        return _result;
      } finally {
        fDao.database.endTransaction();
      }
    } finally {
      fDao.updateThreadStatusStatement.release(_stmt);
    }
  }
}
