/*
 * A Callable that runs the adapter insert for one MessageEntity under a transaction on the DAO's
 * database.
 */
package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.concurrent.Callable;

/** Inserts one message inside a transaction and returns its row id. */
class InsertMessageCallable implements Callable<Long> {
    public final MessageEntity entity;
    public final MessageDaoImpl dao;

    public InsertMessageCallable(MessageDaoImpl messageDaoImpl, MessageEntity messageEntity) {
        this.dao = messageDaoImpl;
        this.entity = messageEntity;
    }

    @Override // java.util.concurrent.Callable
    public Long call() {
        this.dao.database.beginTransaction();
        try {
            Long insertedId = Long.valueOf(this.dao.messageInsertionAdapter.insertAndReturnId(this.entity));
            // Marked successful only after the insert returns; if it throws, endTransaction rolls
            // the insert back.
            this.dao.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            // Runs in every case, so the transaction is closed even on failure.
            this.dao.database.endTransaction();
        }
    }
}
