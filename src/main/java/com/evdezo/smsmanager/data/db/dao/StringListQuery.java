/*
 * Runs the held Room query and collects the first column of every row, in cursor order, into a
 * list of strings; the cursor is closed and the query released on every path.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class StringListQuery implements Callable<List<String>> {
  public final RoomSQLiteQuery query;

  public final MessageDaoImpl dao;

  public StringListQuery(final MessageDaoImpl dao, final RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final List<String> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false);
    try {
      // Sized from the row count; with no rows, an empty list is returned, not null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }
}
