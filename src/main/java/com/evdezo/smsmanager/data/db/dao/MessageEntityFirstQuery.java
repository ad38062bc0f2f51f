/*
 * Runs a prepared Room query and turns the first row it returns into a MessageEntity. All
 * twenty-four columns are looked up by name, an empty result gives null, and rows after the first
 * are ignored. The query is released in the finally block, so each instance is meant for one call.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.concurrent.Callable;

class MessageEntityFirstQuery implements Callable<MessageEntity> {
   public final RoomSQLiteQuery statement;
   public final MessageDaoImpl dao;

   public MessageEntityFirstQuery(MessageDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final MessageEntity call() {
      RoomDatabase db = this.dao.database;
      RoomSQLiteQuery statement = this.statement;
      Cursor cursor = DBUtil.query(db, statement, false);

      MessageEntity entity;
      try {
         // All indices are resolved before the cursor moves. A missing column makes
         // getColumnIndexOrThrow throw, and the finally block still closes and releases
         // everything.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thread_id");
         int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
         int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
         int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
         int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
         int dateSentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateSent");
         int readIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read");
         int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
         int errorCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
         int seenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seen");
         int isSpamIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_spam");
         int spamScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spam_score");
         int spamReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spam_reason");
         int mmsSubjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mmsSubject");
         int mmsContentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mmsContentType");
         int attachmentUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentUri");
         int attachmentMimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentMimeType");
         int attachmentSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentSize");
         int attachmentFileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachmentFileName");
         int subIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_id");
         int dateDeliveredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_delivered");
         // Remains null if moveToFirst finds no row, and the caller receives it as the no-match
         // result.
         entity = null;
         // moveToFirst positions the cursor on row one only, so a query that matches several rows
         // still yields a single entity.
         if (cursor.moveToFirst()) {
            String id = cursor.getString(idIndex);
            String threadId = cursor.getString(threadIdIndex);
            String address = cursor.getString(addressIndex);
            // Nullable text columns go through isNull and map to Java null. Non-nullable columns
            // are read without the check.
            String contactName = cursor.isNull(contactNameIndex) ? null : cursor.getString(contactNameIndex);
            String body = cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex);
            String type = cursor.getString(typeIndex);
            String status = cursor.getString(statusIndex);
            long timestamp = cursor.getLong(timestampIndex);
            long dateSent = cursor.getLong(dateSentIndex);
            // Integer flags become booleans by comparing with zero, for example 0 gives false and
            // 1 gives true.
            boolean read = cursor.getInt(readIndex) != 0;
            boolean locked = cursor.getInt(lockedIndex) != 0;
            int errorCode = cursor.getInt(errorCodeIndex);
            boolean seen = cursor.getInt(seenIndex) != 0;
            boolean isSpam = cursor.getInt(isSpamIndex) != 0;
            // The spam score comes back as a double, so a fractional value such as 0.42 survives
            // unchanged.
            double spamScore = cursor.getDouble(spamScoreIndex);
            String spamReason = cursor.isNull(spamReasonIndex) ? null : cursor.getString(spamReasonIndex);
            String mmsSubject = cursor.isNull(mmsSubjectIndex) ? null : cursor.getString(mmsSubjectIndex);
            String mmsContentType = cursor.isNull(mmsContentTypeIndex) ? null : cursor.getString(mmsContentTypeIndex);
            String attachmentUri = cursor.isNull(attachmentUriIndex) ? null : cursor.getString(attachmentUriIndex);
            String attachmentMimeType = cursor.isNull(attachmentMimeTypeIndex) ? null
                  : cursor.getString(attachmentMimeTypeIndex);
            long attachmentSize = cursor.getLong(attachmentSizeIndex);
            String attachmentFileName = cursor.isNull(attachmentFileNameIndex) ? null
                  : cursor.getString(attachmentFileNameIndex);
            // Boxed so that a NULL sub_id stays null and is not mistaken for subscription value 0.
            Integer subId = null;
            if (!cursor.isNull(subIdIndex)) {
               subId = cursor.getInt(subIdIndex);
            }

            long dateDelivered = cursor.getLong(dateDeliveredIndex);
            // The arguments follow the same order as the index lookups. Adding a field means
            // adding a lookup, a read and a constructor argument at the matching position.
            entity = new MessageEntity(id, threadId, address, contactName, body, type, status, timestamp, dateSent,
                  read, locked, errorCode, seen, isSpam, spamScore, spamReason, mmsSubject, mmsContentType,
                  attachmentUri, attachmentMimeType, attachmentSize, attachmentFileName, subId, dateDelivered);
         }
      } finally {
         // Runs whether mapping succeeded or threw, so the cursor is closed and the pooled query
         // is handed back in every case.
         cursor.close();
         statement.release();
      }
      return entity;
   }
}
