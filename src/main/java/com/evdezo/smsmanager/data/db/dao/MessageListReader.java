/*
 * Reads a Room query's result into MessageEntity objects, one per row, in the order the cursor
 * returns them. The 24 column indexes are resolved by name before the first row. Each row is then
 * copied field by field: integer flags become booleans, and nullable text and sub_id are read only
 * after an isNull check. A finally block closes the cursor and releases the query on every exit.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs once per instance, since call releases the held query when it returns or throws.
 */
@SuppressWarnings("unchecked")
class MessageListReader implements Callable<List<MessageEntity>> {
  /**
   * Caller-built query; released here after the cursor is closed.
   */
  public final RoomSQLiteQuery query;

  /**
   * Holds the database the query is run on.
   */
  public final MessageDaoImpl dao;

  public MessageListReader(final MessageDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<MessageEntity> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      // Each name must appear in the result, or getColumnIndexOrThrow throws; the query therefore
      // needs all 24 columns selected.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "dateSent");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfIsSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "is_spam");
      final int _cursorIndexOfSpamScore = CursorUtil.getColumnIndexOrThrow(_cursor, "spam_score");
      final int _cursorIndexOfSpamReason = CursorUtil.getColumnIndexOrThrow(_cursor, "spam_reason");
      final int _cursorIndexOfMmsSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mmsSubject");
      final int _cursorIndexOfMmsContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "mmsContentType");
      final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUri");
      final int _cursorIndexOfAttachmentMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentMimeType");
      final int _cursorIndexOfAttachmentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentSize");
      final int _cursorIndexOfAttachmentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentFileName");
      final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_id");
      final int _cursorIndexOfDateDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "date_delivered");
      // getCount sets the initial capacity; a result with no rows returns an empty list.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // With the cursor before row one, each moveToNext lands on the next row once, and the loop
      // ends when it returns false.
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpId;
        // These identifying columns are read directly; only the optional text fields below are
        // tested for NULL.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpThreadId;
        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContactName;
        // Checking isNull before reading keeps a NULL contact_name as null on the entity.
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
        // timestamp and dateSent use long reads, so a value such as 6000000000 does not overflow
        // as it would in an int.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpDateSent;
        _tmpDateSent = _cursor.getLong(_cursorIndexOfDateSent);
        final boolean _tmpRead;
        final int _tmpReadInt;
        _tmpReadInt = _cursor.getInt(_cursorIndexOfRead);
        // The integer flag converts by a nonzero test, so a stored 0 gives false and 1, or any
        // other number, gives true.
        _tmpRead = _tmpReadInt != 0;
        final boolean _tmpLocked;
        final int _tmpLockedInt;
        _tmpLockedInt = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmpLockedInt != 0;
        final int _tmpErrorCode;
        // errorCode is read into an int with no separate NULL path.
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        final boolean _tmpSeen;
        final int _tmpSeenInt;
        _tmpSeenInt = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmpSeenInt != 0;
        final boolean _tmpIsSpam;
        final int _tmpIsSpamInt;
        _tmpIsSpamInt = _cursor.getInt(_cursorIndexOfIsSpam);
        _tmpIsSpam = _tmpIsSpamInt != 0;
        final double _tmpSpamScore;
        // spam_score keeps fractional precision as a double, for example 0.33.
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
        // attachmentSize is taken as a primitive long with no isNull guard.
        _tmpAttachmentSize = _cursor.getLong(_cursorIndexOfAttachmentSize);
        final String _tmpAttachmentFileName;
        if (_cursor.isNull(_cursorIndexOfAttachmentFileName)) {
          _tmpAttachmentFileName = null;
        } else {
          _tmpAttachmentFileName = _cursor.getString(_cursorIndexOfAttachmentFileName);
        }
        // A boxed Integer lets sub_id keep NULL as null, which no other numeric column here does.
        final Integer _tmpSubId;
        if (_cursor.isNull(_cursorIndexOfSubId)) {
          _tmpSubId = null;
        } else {
          _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        }
        final long _tmpDateDelivered;
        _tmpDateDelivered = _cursor.getLong(_cursorIndexOfDateDelivered);
        // All 24 fields are passed by position in constructor order; reordering two of the same
        // type, such as seen and isSpam, compiles but misassigns them.
        _item = new MessageEntity(_tmpId,_tmpThreadId,_tmpAddress,_tmpContactName,_tmpBody,_tmpType,_tmpStatus,_tmpTimestamp,_tmpDateSent,_tmpRead,_tmpLocked,_tmpErrorCode,_tmpSeen,_tmpIsSpam,_tmpSpamScore,_tmpSpamReason,_tmpMmsSubject,_tmpMmsContentType,_tmpAttachmentUri,_tmpAttachmentMimeType,_tmpAttachmentSize,_tmpAttachmentFileName,_tmpSubId,_tmpDateDelivered);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes and the query is released on every exit path, including exceptions from
      // the loop.
      _cursor.close();
      query.release();
    }
  }
}
