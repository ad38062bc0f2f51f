package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts every entity in the list inside one transaction, so a failure part-way commits none of
 * them.
 */
@SuppressWarnings("unchecked")
class MessageBatchInsert implements Callable<g7.b_2> {
  public final List<MessageEntity> entities;

  public final MessageDaoImpl dao;

  public MessageBatchInsert(final MessageDaoImpl dao, final List<MessageEntity> entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public final g7.b_2 call() {
    dao.__db.beginTransaction();
    try {
      final g7.b_2 _result = dao.__insertionAdapterOfMessageEntity.g(entities);
      // The transaction is marked successful only after the insert returns. endTransaction in
      // finally then commits it or rolls it back.
      dao.__db.setTransactionSuccessful();
      return _result;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
