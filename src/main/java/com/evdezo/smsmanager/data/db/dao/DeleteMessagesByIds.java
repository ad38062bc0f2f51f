/*
 * Deletes the messages whose ids are in a given list and returns how many rows were removed. It
 * builds one IN clause with a placeholder per id, so the SQL is compiled fresh on each call.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

class DeleteMessagesByIds implements Callable<Integer> {
   public final List ids;
   public final MessageDaoImpl dao;

   public DeleteMessagesByIds(MessageDaoImpl dao, List ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Integer call() {
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM messages WHERE id IN (");
      List ids = this.ids;
      // For two ids the SQL becomes DELETE FROM messages WHERE id IN (?,?), and the ids bind to
      // positions 1 and 2 in list order.
      StringUtil.appendPlaceholders(builder, ids.size());
      String sql = builder.append(")").toString();
      RoomDatabase db = this.dao.database;
      SupportSQLiteStatement statement = db.compileStatement(sql);
      int index = 1;
      // Each element must be a String. Any other type fails with ClassCastException here, before
      // the transaction starts.
      for (String id : (List<String>) ids) {
         statement.bindString(index, id);
         index++;
      }

      db.beginTransaction();
      Integer rows;
      try {
         rows = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return rows;
   }
}
