/*
 * Sets sub_id on the listed messages that have none yet and returns how many rows changed. It
 * builds one IN clause with a placeholder per id.
 */
package com.evdezo.smsmanager.data.db.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.StringUtil;

class UpdateSubIdByIds implements Callable<Integer> {
   public final List ids;
   public final int subId;
   public final MessageDaoImpl dao;

   public UpdateSubIdByIds(MessageDaoImpl dao, List ids, int subId) {
      this.dao = dao;
      this.ids = ids;
      this.subId = subId;
   }

   @Override
   public final Integer call() {
      StringBuilder builder = new StringBuilder();
      builder.append("UPDATE messages SET sub_id = ? WHERE id IN (");
      List ids = this.ids;
      StringUtil.appendPlaceholders(builder, ids.size());
      // With three ids the SQL is UPDATE messages SET sub_id = ? WHERE id IN (?,?,?) AND sub_id IS
      // NULL. Rows that already hold a sub_id are left alone and not counted.
      String sql = builder.append(") AND sub_id IS NULL").toString();
      RoomDatabase db = this.dao.database;
      SupportSQLiteStatement statement = db.compileStatement(sql);
      statement.bindLong(1, this.subId);
      // Ids start at the second parameter, after sub_id.
      int index = 2;
      // For three ids the bind positions are 2, 3 and 4 in list order. A non-String element throws
      // ClassCastException here, before the transaction begins.
      for (String id : (List<String>) ids) {
         statement.bindString(index, id);
         index++;
      }

      db.beginTransaction();
      Integer rows;
      try {
         // The result counts only rows that matched an id and had a NULL sub_id, so it can be
         // smaller than the list size.
         rows = statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return rows;
   }
}
