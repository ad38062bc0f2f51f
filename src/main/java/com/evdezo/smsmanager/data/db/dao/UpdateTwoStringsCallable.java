/*
 * Binds p1 and p2 to the statement held in clearSpamForThreadStatement and executes it within a
 * transaction, returning the number of rows it changed. The statement is always handed back in the
 * outer finally.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class UpdateTwoStringsCallable implements Callable<Integer> {
  public final MessageDaoImpl fDao;
  public final String p1;
  public final String p2;

  public UpdateTwoStringsCallable(MessageDaoImpl fDao, String p1, String p2) {
    this.fDao = fDao;
    this.p1 = p1;
    this.p2 = p2;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement _stmt=fDao.clearSpamForThreadStatement.acquire();
    _stmt.bindString(1, p1);
    _stmt.bindString(2, p2);
    try {
      fDao.database.beginTransaction();
      try {
        // The count reflects rows changed by this statement alone; it is zero when nothing matched
        // p1 and p2.
        final Integer _result=_stmt.executeUpdateDelete();
        fDao.database.setTransactionSuccessful();
        return _result;
      } finally {
        fDao.database.endTransaction();
      }
    } finally {
      fDao.clearSpamForThreadStatement.release(_stmt);
    }
  }
}
