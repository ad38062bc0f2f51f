/*
 * Applies a spam verdict to one message. It binds the flag, score, reason and message id into the
 * DAO's shared update statement, runs it in a transaction and returns the number of rows changed.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class UpdateMessageFlags implements Callable<Integer> {
   public final boolean isSpam;
   public final String reason;
   public final double score;
   public final String smsId;
   public final MessageDaoImpl dao;

   public UpdateMessageFlags(MessageDaoImpl dao, boolean isSpam, double score, String reason, String smsId) {
      this.dao = dao;
      this.isSpam = isSpam;
      this.score = score;
      this.reason = reason;
      this.smsId = smsId;
   }

   @Override
   public final Integer call() {
      SharedSQLiteStatement preparedStatement = this.dao.updateSpamStatusStatement;
      RoomDatabase db = this.dao.database;
      SupportSQLiteStatement statement = preparedStatement.acquire();
      // The boolean becomes 1 or 0, since SQLite stores flags as integers. true binds 1L.
      long spamFlag = this.isSpam ? 1L : 0L;
      statement.bindLong(1, spamFlag);
      statement.bindDouble(2, this.score);
      String reason = this.reason;
      // A null reason is bound explicitly with bindNull at position 3. Any other value is bound as
      // text.
      if (reason == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, reason);
      }

      // The spam flag is bound a second time for the fourth parameter.
      statement.bindLong(4, spamFlag);
      // Position 5 holds the message id. For example, isSpam true, score 0.9, reason null and id
      // "42" bind 1, 0.9, NULL, 1, "42".
      statement.bindString(5, this.smsId);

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
         // Released in the outer finally so that the shared statement goes back to the DAO even if
         // the transaction fails.
         preparedStatement.release(statement);
      }
      return rows;
   }
}
