/*
 * Runs a Room query and converts every result row into a ConversationSummary, reading nine columns
 * by position. call leaves the query unreleased, so the same instance may be run repeatedly.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MessageListQuery2 implements Callable<List<MessageDao.ConversationSummary>> {
   public final RoomSQLiteQuery statement;
   public final MessageDaoImpl dao;

   public MessageListQuery2(MessageDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   // The query is released only when this callable is collected.
   @Override
   public final void finalize() {
      this.statement.release();
   }

   @Override
   public final List<MessageDao.ConversationSummary> call() {
      // Columns are read by position, so the query must select them in this order: thread id,
      // address, contact name, snippet, timestamp, message count, unread count, spam flag, spam
      // count.
      Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
      ArrayList<MessageDao.ConversationSummary> result;
      try {
         // The list is sized from the row count up front. Zero rows give an empty list, never
         // null.
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String threadId = cursor.getString(0);
            String address = cursor.getString(1);
            String contactName = cursor.isNull(2) ? null : cursor.getString(2);
            String snippet = cursor.isNull(3) ? null : cursor.getString(3);
            long timestamp = cursor.getLong(4);
            int messageCount = cursor.getInt(5);
            int unreadCount = cursor.getInt(6);
            // A nonzero value in column 7 sets hasSpam, for example 1 gives true.
            boolean hasSpam = cursor.getInt(7) != 0;
            int spamCount = cursor.getInt(8);
            result.add(new MessageDao.ConversationSummary(threadId, address, contactName, snippet, timestamp,
                  messageCount, unreadCount, hasSpam, spamCount));
         }
      } finally {
         // Closed in finally so that an exception while reading a row does not leave the cursor
         // open.
         cursor.close();
      }
      return result;
   }
}
