/*
 * Turns the rows of a Room query into a list of MessageEntity objects in cursor order. Each
 * column's index is found by name up front. The loop then reads one row at a time, converting
 * integer flags to booleans and reading nullable text and sub_id only after an isNull check.
 * Cleanup in the finally block closes the cursor and releases the query, so neither is left open
 * if a read throws.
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
 * Meant for one call: the query it holds is released when call finishes and must not be reused.
 */
@SuppressWarnings("unchecked")
class MessageListQuery implements Callable<List<MessageEntity>> {
  /**
   * The prepared query; this object hands it back via release in call.
   */
  public final RoomSQLiteQuery query;

  /**
   * Provides the database this query executes against.
   */
  public final MessageDaoImpl dao;

  public MessageListQuery(final MessageDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<MessageEntity> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      // A missing column makes getColumnIndexOrThrow throw before any row is read, so the query
      // has to return all 24 named columns.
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
      // Sized by getCount; with no rows the method returns an empty list, not null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // moveToNext advances from before the first row, so each row is visited once and the loop
      // stops after the last.
      while (_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpId;
        // id, thread_id and address skip the isNull check that the optional strings get.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpThreadId;
        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContactName;
        // Optional strings check isNull first, so a NULL contact_name is kept as null.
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
        // Both timestamps are read as long, so a value such as 4000000000, beyond int range, is
        // preserved.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpDateSent;
        _tmpDateSent = _cursor.getLong(_cursorIndexOfDateSent);
        final boolean _tmpRead;
        final int _tmpReadInt;
        _tmpReadInt = _cursor.getInt(_cursorIndexOfRead);
        // The stored integer becomes a boolean by a nonzero test: 0 gives false, and 1 or any
        // other value gives true.
        _tmpRead = _tmpReadInt != 0;
        final boolean _tmpLocked;
        final int _tmpLockedInt;
        _tmpLockedInt = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmpLockedInt != 0;
        final int _tmpErrorCode;
        // errorCode is read straight into an int, without a NULL branch.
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
        // spam_score goes into a double, so a fractional score such as 0.9 is preserved.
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
        // attachmentSize is read without a NULL check into a primitive long.
        _tmpAttachmentSize = _cursor.getLong(_cursorIndexOfAttachmentSize);
        final String _tmpAttachmentFileName;
        if (_cursor.isNull(_cursorIndexOfAttachmentFileName)) {
          _tmpAttachmentFileName = null;
        } else {
          _tmpAttachmentFileName = _cursor.getString(_cursorIndexOfAttachmentFileName);
        }
        // Only sub_id among the numeric columns keeps NULL as a Java null, via a boxed Integer.
        final Integer _tmpSubId;
        if (_cursor.isNull(_cursorIndexOfSubId)) {
          _tmpSubId = null;
        } else {
          _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        }
        final long _tmpDateDelivered;
        _tmpDateDelivered = _cursor.getLong(_cursorIndexOfDateDelivered);
        // Values are passed by position, so a new or reordered constructor parameter needs the
        // same change here; same-typed neighbours like read and locked would swap silently.
        _item = new MessageEntity(_tmpId,_tmpThreadId,_tmpAddress,_tmpContactName,_tmpBody,_tmpType,_tmpStatus,_tmpTimestamp,_tmpDateSent,_tmpRead,_tmpLocked,_tmpErrorCode,_tmpSeen,_tmpIsSpam,_tmpSpamScore,_tmpSpamReason,_tmpMmsSubject,_tmpMmsContentType,_tmpAttachmentUri,_tmpAttachmentMimeType,_tmpAttachmentSize,_tmpAttachmentFileName,_tmpSubId,_tmpDateDelivered);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup steps run on every exit, whether a row read throws or the loop completes.
      _cursor.close();
      query.release();
    }
  }
}
