/*
 * Applies the DAO's update adapter to one message entity inside a transaction and returns the
 * adapter's count of rows changed.
 */
package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class MessageEntityUpdate implements Callable<Integer> {
  public final MessageEntity entity;

  public final MessageDaoImpl dao;

  public MessageEntityUpdate(final MessageDaoImpl dao, final MessageEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Integer call() {
    dao.database.beginTransaction();
    try {
      // A result of 0 means no row was changed, and the transaction still commits.
      final Integer _result = dao.messageUpdateAdapter.handle(entity);
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
    }
  }
}
