/*
 * Runs the statement held in the DAO's blockThreadStatement field with two string arguments inside
 * a transaction, and returns the number of rows it updated or deleted.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DeleteMessagesByArgs implements Callable<Integer> {
   public final String firstArg;
   public final String secondArg;
   public final MessageDaoImpl dao;

   public DeleteMessagesByArgs(MessageDaoImpl dao, String firstArg, String secondArg) {
      this.dao = dao;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Integer call() {
      SharedSQLiteStatement preparedStatement = this.dao.blockThreadStatement;
      RoomDatabase db = this.dao.database;
      // The shared statement is acquired and both values are bound before the try, at positions 1
      // and 2 in constructor order. The outer finally then releases it.
      SupportSQLiteStatement statement = preparedStatement.acquire();
      statement.bindString(1, this.firstArg);
      statement.bindString(2, this.secondArg);

      Integer rows;
      try {
         db.beginTransaction();
         try {
            rows = statement.executeUpdateDelete();
            // Reached only when the update returns normally. If it throws, endTransaction runs
            // without this mark and the transaction is rolled back.
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         preparedStatement.release(statement);
      }
      return rows;
   }
}
