/*
 * Inserts the given message entities through the DAO's insertion adapter inside one transaction
 * and returns the row ids the adapter reports.
 */
package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class MessageBatchInsert implements Callable<java.util.List<Long>> {
  public final List<MessageEntity> entities;

  public final MessageDaoImpl dao;

  public MessageBatchInsert(final MessageDaoImpl dao, final List<MessageEntity> entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public final java.util.List<Long> call() {
    dao.database.beginTransaction();
    try {
      final java.util.List<Long> _result = dao.messageInsertionAdapter.insertAndReturnIdsList(entities);
      // Without this call, endTransaction rolls back; a throw from the insert skips it, so no
      // partial batch is kept.
      dao.database.setTransactionSuccessful();
      return _result;
    } finally {
      dao.database.endTransaction();
    }
  }
}
