/*
 * Collects the rows of a prepared spam feedback query as SpamFeedbackEntity objects in a List,
 * keeping cursor order. The five column indexes are looked up by name before the loop, and each
 * row is then read from those positions. Cursor and query are both released in finally, so an
 * instance serves a single call.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SpamFeedbackQueryAllCallableC implements Callable {
  public final SpamFeedbackDaoImpl spamFeedbackDao_0;

  public final RoomSQLiteQuery roomQuery;

  public SpamFeedbackQueryAllCallableC(final SpamFeedbackDaoImpl spamFeedbackDao_0,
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
      // A missing column makes this throw, so the result must contain id, message_id, is_spam,
      // timestamp and source.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor_0, "id");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor_0, "message_id");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor_0, "is_spam");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor_0, "timestamp");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor_0, "source");
      final List<SpamFeedbackEntity> _result_0;
      // Presized from the row count; zero rows yields an empty list, never null.
      _result_0 = new ArrayList<SpamFeedbackEntity>(cursor_0.getCount());
      while (cursor_0.moveToNext()) {
        final SpamFeedbackEntity _item;
        final String id_0 = cursor_0.getString(columnIndexOrThrow);
        final String messageId_0 = cursor_0.getString(columnIndexOrThrow_1);
        final boolean _tmp;
        final int _tmp_0 = cursor_0.getInt(columnIndexOrThrow_2);
        // The integer is_spam becomes a boolean: 0 is false, anything else such as 1 is true.
        _tmp = _tmp_0 != 0;
        final long timestamp_0 = cursor_0.getLong(columnIndexOrThrow_3);
        final String source_0 = cursor_0.getString(columnIndexOrThrow_4);
        // Arguments follow SpamFeedbackEntity's constructor order positionally.
        _item = new SpamFeedbackEntity(id_0, messageId_0, _tmp, timestamp_0, source_0);
        _result_0.add(_item);
      }
      return _result_0;
    } finally {
      cursor_0.close();
      // Releasing here means the query must not be executed again after call returns.
      roomQuery.release();
    }
  }
}
