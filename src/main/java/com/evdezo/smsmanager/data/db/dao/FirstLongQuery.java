/*
 * Runs the held Room query and returns column 0 of its first row as a Long, or 0L when no row
 * comes back.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class FirstLongQuery implements Callable<Long> {
  public final RoomSQLiteQuery query;

  public final MessageDaoImpl dao;

  public FirstLongQuery(final MessageDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Long call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        // An empty result reads as 0, so to a caller a stored zero and no row at all look alike.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
