/*
 * Runs a prepared Room query against this$0's database and yields column 0 of the first row as a
 * String. Both the cursor and val$_statement are freed in finally, so each instance is good for
 * one call().
 */
package com.evdezo.smsmanager.data.db.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

class FirstStringQueryAlt implements Callable<String> {
  public final MessageDaoImpl this$0;

  public final androidx.room.RoomSQLiteQuery val$_statement;

  public FirstStringQueryAlt(final MessageDaoImpl this$0, final androidx.room.RoomSQLiteQuery val$_statement) {
    this.this$0 = this$0;
    this.val$_statement = val$_statement;
  }

  @Override
  public final String call() {
    Cursor _cursor = androidx.room.util.DBUtil.query(this$0.database, val$_statement, false);
    try {
      final String _result;
      // moveToFirst() is false on an empty result, which returns null exactly as a NULL value in
      // column 0 does.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      val$_statement.release();
    }
  }
}
