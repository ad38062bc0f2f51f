/*
 * Runs a Room query against the DAO's database and maps every result row to a MessageEntity,
 * keeping cursor order in the returned list. Column indexes are looked up by name before
 * iteration. Inside the loop each field is read with the getter matching its Java type, and NULL
 * is checked only where the entity field may hold null. A finally block closes the cursor and
 * releases the query whether or not mapping throws.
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
 * A single-use task: call releases its query, so a second call would run a query already handed
 * back.
 */
@SuppressWarnings("unchecked")
class MessageListLoader implements Callable<List<MessageEntity>> {
  /**
   * Query prepared by the caller; released by this object once call finishes.
   */
  public final RoomSQLiteQuery query;

  /**
   * Gives access to the database the cursor is opened on.
   */
  public final MessageDaoImpl dao;

  public MessageListLoader(final MessageDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<MessageEntity> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      // getColumnIndexOrThrow throws when a column is absent, so the SELECT must return all 24 of
      // these names for any row to be mapped.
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
      // Capacity comes from the row count; zero rows give an empty list, never null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // Starting before row one, moveToNext steps through each row once and returns false past the
      // end, which ends the loop.
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpId;
        // The three identifying text columns are taken directly, with no isNull guard.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpThreadId;
        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContactName;
        // An isNull test comes before the read so a NULL contact_name becomes null on the entity.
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
        // timestamp and dateSent are read as long, which holds values larger than an int can, such
        // as 5000000000.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpDateSent;
        _tmpDateSent = _cursor.getLong(_cursorIndexOfDateSent);
        final boolean _tmpRead;
        final int _tmpReadInt;
        _tmpReadInt = _cursor.getInt(_cursorIndexOfRead);
        // SQLite keeps this flag as an integer; the comparison with 0 turns 0 into false and any
        // other value, such as 1 or -1, into true.
        _tmpRead = _tmpReadInt != 0;
        final boolean _tmpLocked;
        final int _tmpLockedInt;
        _tmpLockedInt = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmpLockedInt != 0;
        final int _tmpErrorCode;
        // errorCode is a primitive int with no NULL branch.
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
        // spam_score is read as a double, so a value like 0.42 keeps its fraction.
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
        // attachmentSize gets no NULL guard and is stored as a primitive long.
        _tmpAttachmentSize = _cursor.getLong(_cursorIndexOfAttachmentSize);
        final String _tmpAttachmentFileName;
        if (_cursor.isNull(_cursorIndexOfAttachmentFileName)) {
          _tmpAttachmentFileName = null;
        } else {
          _tmpAttachmentFileName = _cursor.getString(_cursorIndexOfAttachmentFileName);
        }
        // sub_id is boxed as an Integer so that a NULL column stays null; the other numeric
        // columns have no such branch.
        final Integer _tmpSubId;
        if (_cursor.isNull(_cursorIndexOfSubId)) {
          _tmpSubId = null;
        } else {
          _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        }
        final long _tmpDateDelivered;
        _tmpDateDelivered = _cursor.getLong(_cursorIndexOfDateDelivered);
        // The 24 values are passed positionally, so their order must match the constructor; two
        // adjacent longs or booleans swapped would still compile.
        _item = new MessageEntity(_tmpId,_tmpThreadId,_tmpAddress,_tmpContactName,_tmpBody,_tmpType,_tmpStatus,_tmpTimestamp,_tmpDateSent,_tmpRead,_tmpLocked,_tmpErrorCode,_tmpSeen,_tmpIsSpam,_tmpSpamScore,_tmpSpamReason,_tmpMmsSubject,_tmpMmsContentType,_tmpAttachmentUri,_tmpAttachmentMimeType,_tmpAttachmentSize,_tmpAttachmentFileName,_tmpSubId,_tmpDateDelivered);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on any exception alike.
      _cursor.close();
      query.release();
    }
  }
}
