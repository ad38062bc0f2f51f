/*
 * Runs a Room query and maps each result row to a ConversationSummary by column position. The
 * query is released in the finally block after one run, so an instance is meant for a single call.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MessageListQueryNoFinalize implements Callable<List<MessageDao.ConversationSummary>> {
   public final RoomSQLiteQuery statement;
   public final MessageDaoImpl dao;

   public MessageListQueryNoFinalize(MessageDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final List<MessageDao.ConversationSummary> call() {
      RoomDatabase db = this.dao.database;
      RoomSQLiteQuery statement = this.statement;
      // Columns 0 to 8 are read positionally: thread id, address, contact name, snippet,
      // timestamp, message count, unread count, spam flag, spam count. The query must select them
      // in that order.
      Cursor cursor = DBUtil.query(db, statement, false);
      ArrayList<MessageDao.ConversationSummary> result;
      try {
         // Presized from the row count. No rows yields an empty list, not null.
         result = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String threadId = cursor.getString(0);
            String address = cursor.getString(1);
            String contactName = cursor.isNull(2) ? null : cursor.getString(2);
            String snippet = cursor.isNull(3) ? null : cursor.getString(3);
            long timestamp = cursor.getLong(4);
            int messageCount = cursor.getInt(5);
            int unreadCount = cursor.getInt(6);
            boolean hasSpam = cursor.getInt(7) != 0;
            int spamCount = cursor.getInt(8);
            result.add(new MessageDao.ConversationSummary(threadId, address, contactName, snippet, timestamp,
                  messageCount, unreadCount, hasSpam, spamCount));
         }
      } finally {
         cursor.close();
         // Releasing here returns the query to Room once reading ends, whether or not reading
         // failed.
         statement.release();
      }
      return result;
   }
}
