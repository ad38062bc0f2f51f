/*
 * Runs a Room query against the DAO's database and turns every row of the cursor into a
 * MessageEntity, returning them in cursor order. Column positions are looked up by name once, then
 * each row is read field by field: optional text columns and sub_id are checked for NULL, and
 * integer flags become booleans. The cursor is closed in a finally block on every path. The query
 * object is not released by call() but only in finalize(), so the same instance can run call()
 * more than once.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the DAO only to reach its database field, and holds the query until this object is
 * finalized.
 */
class MessageEntityListFinalizingQuery implements Callable<List<MessageEntity>> {
  public final RoomSQLiteQuery __statement;

  public final MessageDaoImpl dao;

  public MessageEntityListFinalizingQuery(final MessageDaoImpl dao, final RoomSQLiteQuery __statement) {
    this.dao = dao;
    this.__statement = __statement;
  }

  // The query is released only when this callable is garbage-collected
  @Override
  public void finalize() {
    __statement.release();
  }

  @Override
  public List<MessageEntity> call() {
    // Opened outside the try, so the finally block only ever closes a cursor that was actually
    // created; if the query itself throws, there is nothing to close.
    final Cursor _cursor = DBUtil.query(this.dao.database, __statement, false);
    try {
      // Indexes are computed once before the loop, so every row reuses them. The names must match
      // the columns the query returns exactly, including the mix of snake case such as thread_id
      // and is_spam with camel case such as dateSent and errorCode.
      final int _cursorIndexOfId = h4.a_2.b(_cursor, "id");
      final int _cursorIndexOfThreadId = h4.a_2.b(_cursor, "thread_id");
      final int _cursorIndexOfAddress = h4.a_2.b(_cursor, "address");
      final int _cursorIndexOfContactName = h4.a_2.b(_cursor, "contact_name");
      final int _cursorIndexOfBody = h4.a_2.b(_cursor, "body");
      final int _cursorIndexOfType = h4.a_2.b(_cursor, "type");
      final int _cursorIndexOfStatus = h4.a_2.b(_cursor, "status");
      final int _cursorIndexOfTimestamp = h4.a_2.b(_cursor, "timestamp");
      final int _cursorIndexOfDateSent = h4.a_2.b(_cursor, "dateSent");
      final int _cursorIndexOfRead = h4.a_2.b(_cursor, "read");
      final int _cursorIndexOfLocked = h4.a_2.b(_cursor, "locked");
      final int _cursorIndexOfErrorCode = h4.a_2.b(_cursor, "errorCode");
      final int _cursorIndexOfSeen = h4.a_2.b(_cursor, "seen");
      final int _cursorIndexOfIsSpam = h4.a_2.b(_cursor, "is_spam");
      final int _cursorIndexOfSpamScore = h4.a_2.b(_cursor, "spam_score");
      final int _cursorIndexOfSpamReason = h4.a_2.b(_cursor, "spam_reason");
      final int _cursorIndexOfMmsSubject = h4.a_2.b(_cursor, "mmsSubject");
      final int _cursorIndexOfMmsContentType = h4.a_2.b(_cursor, "mmsContentType");
      final int _cursorIndexOfAttachmentUri = h4.a_2.b(_cursor, "attachmentUri");
      final int _cursorIndexOfAttachmentMimeType = h4.a_2.b(_cursor, "attachmentMimeType");
      final int _cursorIndexOfAttachmentSize = h4.a_2.b(_cursor, "attachmentSize");
      final int _cursorIndexOfAttachmentFileName = h4.a_2.b(_cursor, "attachmentFileName");
      final int _cursorIndexOfSubId = h4.a_2.b(_cursor, "sub_id");
      final int _cursorIndexOfDateDelivered = h4.a_2.b(_cursor, "date_delivered");
      // Sized from the row count, so adding one entity per row never grows the list. An empty
      // result gives an empty list, not null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpId;
        // id, thread_id and address are read with no null check, unlike contact_name just below.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpThreadId;
        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContactName;
        // Nullable text columns are tested with isNull first, so a SQL NULL reaches the entity as
        // a Java null.
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpDateSent;
        _tmpDateSent = _cursor.getLong(_cursorIndexOfDateSent);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        // Flags are stored as integers: 0 maps to false and any other value, such as 1, maps to
        // true.
        _tmpRead = _tmp != 0;
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final boolean _tmpSeen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmp_2 != 0;
        final boolean _tmpIsSpam;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSpam);
        _tmpIsSpam = _tmp_3 != 0;
        final double _tmpSpamScore;
        _tmpSpamScore = _cursor.getDouble(_cursorIndexOfSpamScore);
        final String _tmpSpamReason;
        if (_cursor.isNull(_cursorIndexOfSpamReason)) {
          _tmpSpamReason = null;
        } else {
          _tmpSpamReason = _cursor.getString(_cursorIndexOfSpamReason);
        }
        final String _tmpMmsSubject;
        if (_cursor.isNull(_cursorIndexOfMmsSubject)) {
          _tmpMmsSubject = null;
        } else {
          _tmpMmsSubject = _cursor.getString(_cursorIndexOfMmsSubject);
        }
        final String _tmpMmsContentType;
        if (_cursor.isNull(_cursorIndexOfMmsContentType)) {
          _tmpMmsContentType = null;
        } else {
          _tmpMmsContentType = _cursor.getString(_cursorIndexOfMmsContentType);
        }
        final String _tmpAttachmentUri;
        if (_cursor.isNull(_cursorIndexOfAttachmentUri)) {
          _tmpAttachmentUri = null;
        } else {
          _tmpAttachmentUri = _cursor.getString(_cursorIndexOfAttachmentUri);
        }
        final String _tmpAttachmentMimeType;
        if (_cursor.isNull(_cursorIndexOfAttachmentMimeType)) {
          _tmpAttachmentMimeType = null;
        } else {
          _tmpAttachmentMimeType = _cursor.getString(_cursorIndexOfAttachmentMimeType);
        }
        final long _tmpAttachmentSize;
        _tmpAttachmentSize = _cursor.getLong(_cursorIndexOfAttachmentSize);
        final String _tmpAttachmentFileName;
        if (_cursor.isNull(_cursorIndexOfAttachmentFileName)) {
          _tmpAttachmentFileName = null;
        } else {
          _tmpAttachmentFileName = _cursor.getString(_cursorIndexOfAttachmentFileName);
        }
        final Integer _tmpSubId;
        // sub_id goes into an Integer. Checking isNull first keeps a missing value as null instead
        // of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfSubId)) {
          _tmpSubId = null;
        } else {
          _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        }
        final long _tmpDateDelivered;
        _tmpDateDelivered = _cursor.getLong(_cursorIndexOfDateDelivered);
        // The arguments are positional. All 24 values must follow the MessageEntity constructor's
        // order, which is also the order of the index lookups above.
        _item = new MessageEntity(_tmpId,_tmpThreadId,_tmpAddress,_tmpContactName,_tmpBody,_tmpType,_tmpStatus,_tmpTimestamp,_tmpDateSent,_tmpRead,_tmpLocked,_tmpErrorCode,_tmpSeen,_tmpIsSpam,_tmpSpamScore,_tmpSpamReason,_tmpMmsSubject,_tmpMmsContentType,_tmpAttachmentUri,_tmpAttachmentMimeType,_tmpAttachmentSize,_tmpAttachmentFileName,_tmpSubId,_tmpDateDelivered);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here. The query stays usable for another call() until finalize()
      // releases it.
      _cursor.close();
    }
  }
}
