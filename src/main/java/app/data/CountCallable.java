/*
 * Reads the first column of the first result row as an int and returns 0 when there are no rows.
 * The cursor is closed and the query released in finally, even if reading throws.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

@SuppressWarnings("removal")
class CountCallable implements Callable<Integer> {
  public final CallBlockRuleDaoImpl dao;
  public final RoomSQLiteQuery _statement;

  public CountCallable(CallBlockRuleDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public Integer call() {
    Cursor cursor = h4.b_2.c(dao.__db, _statement, false);
    try {
      // An empty result gives 0 rather than an exception, so callers always get a number.
      return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
    } finally {
      cursor.close();
      _statement.release();
    }
  }
}
