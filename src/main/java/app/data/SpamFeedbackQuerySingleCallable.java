/*
 * Returns the first row of a prepared spam feedback query as a SpamFeedbackEntity, or null when no
 * row matches. Only the first row is read, and later rows are ignored. The cursor and query are
 * released in finally, so each instance is for one call.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity;

import java.util.concurrent.Callable;

class SpamFeedbackQuerySingleCallable implements Callable {
  public final SpamFeedbackDaoImpl spamFeedbackDao_0;

  public final RoomSQLiteQuery roomQuery;

  public SpamFeedbackQuerySingleCallable(final SpamFeedbackDaoImpl spamFeedbackDao_0,
      final RoomSQLiteQuery roomQuery) {
    this.spamFeedbackDao_0 = spamFeedbackDao_0;
    this.roomQuery = roomQuery;
  }

  @Override
  public final Object call() {
    final RoomDatabase database_0 = this.spamFeedbackDao_0.__db;
    final RoomSQLiteQuery statement_0 = this.roomQuery;
    final Cursor cursor_0 = DBUtil.query(database_0, statement_0, false);
    try {
      // Throws if any of the five columns is missing from the result, even though only one row is
      // read.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor_0, "id");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor_0, "message_id");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor_0, "is_spam");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor_0, "timestamp");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor_0, "source");
      final SpamFeedbackEntity _result_0;
      // moveToFirst returns false for an empty cursor, the single case that yields null.
      if (cursor_0.moveToFirst()) {
        final String id_0 = cursor_0.getString(columnIndexOrThrow);
        final String messageId_0 = cursor_0.getString(columnIndexOrThrow_1);
        final boolean _tmp;
        final int _tmp_0 = cursor_0.getInt(columnIndexOrThrow_2);
        // A 0 in is_spam gives false; any nonzero value gives true.
        _tmp = _tmp_0 != 0;
        final long timestamp_0 = cursor_0.getLong(columnIndexOrThrow_3);
        final String source_0 = cursor_0.getString(columnIndexOrThrow_4);
        // Arguments are positional, in the SpamFeedbackEntity constructor's order.
        _result_0 = new SpamFeedbackEntity(id_0, messageId_0, _tmp, timestamp_0, source_0);
      } else {
        _result_0 = null;
      }
      return _result_0;
    } finally {
      cursor_0.close();
      // After this release the query must not be run again.
      roomQuery.release();
    }
  }
}
