/*
 * Runs a prepared Room query on the database held by this$0 and maps each result row into a
 * MessageEntity list. call() resolves 24 column indexes by name, converts every row into typed
 * values and builds one entity per row. Unlike a one-shot query, call() closes only its own cursor
 * and leaves val$_statement bound, so the same instance can run call() again and get a fresh
 * result each time; releasing the statement happens in finalize.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MessageListQueryNoRelease implements Callable<List<MessageEntity>> {
  /**
   * Enclosing DAO object; call() needs only its database field, which DBUtil.query runs the
   * statement against.
   */
  public final MessageDaoImpl this$0;

  /**
   * Prepared query that stays bound across calls; each call() executes it again with the same
   * arguments, and only finalize releases it.
   */
  public final androidx.room.RoomSQLiteQuery val$_statement;

  public MessageListQueryNoRelease(final MessageDaoImpl this$0, final androidx.room.RoomSQLiteQuery val$_statement) {
    this.this$0 = this$0;
    this.val$_statement = val$_statement;
  }

  @Override
  public final List<MessageEntity> call() {
    // A failure inside DBUtil.query occurs before try and so skips the finally block; after this
    // line the cursor is always closed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(this$0.database, val$_statement, false);
    try {
      // Indexes are looked up on every call() before the loop, so rows read by int; a missing
      // column throws before any row is mapped.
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
      // These strings must match the query's column names: IsLocked is read from "locked" and
      // AttachmentSizeBytes from "attachmentSize".
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
      final int _cursorIndexOfIsSpam = CursorUtil.getColumnIndexOrThrow(_cursor, "is_spam");
      final int _cursorIndexOfSpamScore = CursorUtil.getColumnIndexOrThrow(_cursor, "spam_score");
      final int _cursorIndexOfSpamReason = CursorUtil.getColumnIndexOrThrow(_cursor, "spam_reason");
      final int _cursorIndexOfMmsSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mmsSubject");
      final int _cursorIndexOfMmsContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "mmsContentType");
      final int _cursorIndexOfAttachmentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUri");
      final int _cursorIndexOfAttachmentMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentMimeType");
      final int _cursorIndexOfAttachmentSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentSize");
      final int _cursorIndexOfAttachmentFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentFileName");
      final int _cursorIndexOfSubId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_id");
      final int _cursorIndexOfDateDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "date_delivered");
      // Sized from getCount() so adding rows never regrows the list; an empty result returns an
      // empty list, never null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      // Each call() gets a new cursor positioned before the first row, so moveToNext() advances
      // and tests at once.
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpThreadId;
        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpContactName;
        // Nullable text columns are tested with isNull so SQL NULL becomes Java null explicitly
        // rather than relying on getString.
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
        // Primitive longs cannot be null, so timestamp and dateSent skip the isNull check, as do
        // errorCode, spam_score, attachmentSize and date_delivered.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpDateSent;
        _tmpDateSent = _cursor.getLong(_cursorIndexOfDateSent);
        final boolean _tmpRead;
        final int _tmp;
        // Stored integers become booleans by comparison with 0: 0 gives false, 1 or 2 give true;
        // read, locked, seen and is_spam all follow this.
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        final boolean _tmpIsLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp_1 != 0;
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
        final long _tmpAttachmentSizeBytes;
        _tmpAttachmentSizeBytes = _cursor.getLong(_cursorIndexOfAttachmentSizeBytes);
        final String _tmpAttachmentFileName;
        if (_cursor.isNull(_cursorIndexOfAttachmentFileName)) {
          _tmpAttachmentFileName = null;
        } else {
          _tmpAttachmentFileName = _cursor.getString(_cursorIndexOfAttachmentFileName);
        }
        final Integer _tmpSubId;
        // sub_id alone among numeric columns is NULL-checked and boxed, so an absent value stays
        // null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfSubId)) {
          _tmpSubId = null;
        } else {
          _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        }
        final long _tmpDateDelivered;
        _tmpDateDelivered = _cursor.getLong(_cursorIndexOfDateDelivered);
        // Constructor arguments are positional; swapping two String or long values would compile
        // yet fill the wrong fields.
        _item = new MessageEntity(_tmpId,_tmpThreadId,_tmpAddress,_tmpContactName,_tmpBody,_tmpType,_tmpStatus,_tmpTimestamp,_tmpDateSent,_tmpRead,_tmpIsLocked,_tmpErrorCode,_tmpSeen,_tmpIsSpam,_tmpSpamScore,_tmpSpamReason,_tmpMmsSubject,_tmpMmsContentType,_tmpAttachmentUri,_tmpAttachmentMimeType,_tmpAttachmentSizeBytes,_tmpAttachmentFileName,_tmpSubId,_tmpDateDelivered);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only this call's cursor is closed, leaving val$_statement bound so the next call() can
      // query with it again.
      _cursor.close();
    }
  }

  // The statement is kept for repeated queries and released only when this callable is collected.
  @Override
  @SuppressWarnings("deprecation")
  public final void finalize() {
    val$_statement.release();
  }
}
