/*
 * Runs the statement held in the DAO's resetClassificationsStatement field inside a transaction,
 * with no arguments bound, and returns how many rows it changed.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DeleteAllMessages implements Callable<Integer> {
   public final MessageDaoImpl dao;

   public DeleteAllMessages(MessageDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Integer call() {
      SharedSQLiteStatement preparedStatement = this.dao.resetClassificationsStatement;
      RoomDatabase db = this.dao.database;
      // acquire hands out the DAO's shared compiled statement. The outer finally releases it so
      // the next call can reuse it, even when beginTransaction or the update throws.
      SupportSQLiteStatement statement = preparedStatement.acquire();

      Integer rows;
      try {
         db.beginTransaction();
         try {
            rows = statement.executeUpdateDelete();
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
