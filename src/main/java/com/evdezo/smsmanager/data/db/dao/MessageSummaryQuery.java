/*
 * Runs a Room query and builds one ConversationSummary per cursor row, returning them in cursor
 * order. The query is released in the finally block together with the cursor, so one instance
 * serves one call().
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MessageSummaryQuery implements Callable<List<MessageDao.ConversationSummary>> {
  public final RoomSQLiteQuery __statement;

  public final MessageDaoImpl dao;

  public MessageSummaryQuery(final MessageDaoImpl dao, final RoomSQLiteQuery __statement) {
    this.dao = dao;
    this.__statement = __statement;
  }

  @Override
  public List<MessageDao.ConversationSummary> call() {
    final Cursor _cursor = DBUtil.query(this.dao.database, __statement, false);
    try {
      final List<MessageDao.ConversationSummary> _result = new ArrayList<MessageDao.ConversationSummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageDao.ConversationSummary _item;
        final String _tmpThreadId;
        // Columns are read by position, 0 to 8, not by name. The query's select list must
        // therefore keep this order: thread id, address, contact name, last message, timestamp,
        // unread count, message count, spam flag, blocked state.
        _tmpThreadId = _cursor.getString(0);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(1);
        final String _tmpContactName;
        // Contact name and last message may be NULL and are passed on as null; the counts and the
        // timestamp are read as primitives.
        if (_cursor.isNull(2)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(2);
        }
        final String _tmpLastMessage;
        if (_cursor.isNull(3)) {
          _tmpLastMessage = null;
        } else {
          _tmpLastMessage = _cursor.getString(3);
        }
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(4);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(5);
        final int _tmpMessageCount;
        _tmpMessageCount = _cursor.getInt(6);
        final boolean _tmpIsSpam;
        final int _tmp;
        _tmp = _cursor.getInt(7);
        // A spam value of 0 gives false, and any nonzero value gives true.
        _tmpIsSpam = _tmp != 0;
        final int _tmpBlockedState;
        _tmpBlockedState = _cursor.getInt(8);
        _item = new MessageDao.ConversationSummary(_tmpThreadId,_tmpAddress,_tmpContactName,_tmpLastMessage,_tmpLastMessageTimestamp,_tmpUnreadCount,_tmpMessageCount,_tmpIsSpam,_tmpBlockedState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released even when mapping throws, after the cursor is closed.
      __statement.release();
    }
  }
}
