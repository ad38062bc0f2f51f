package com.evdezo.smsmanager.data.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the statement held in deleteByIdStatement with id bound as its one argument, inside
 * a transaction. Returns the affected row count.
 */
@SuppressWarnings("unchecked")
class DeleteByKeyOne implements Callable<Integer> {
  public final String id;

  public final MessageDaoImpl dao;

  public DeleteByKeyOne(final MessageDaoImpl dao, final String id) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public final Integer call() {
    final SupportSQLiteStatement _stmt = dao.deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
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
      // The pooled statement goes back in the outer finally, after the transaction has ended.
      dao.deleteByIdStatement.release(_stmt);
    }
  }
}
