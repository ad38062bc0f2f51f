/*
 * Runs a prepared block rule query and returns its first row as a BlockRuleEntity, or null when
 * the result is empty. Columns are located by name, only the first row is read via moveToFirst,
 * and any further rows are ignored. The cursor is closed and the query released in finally, so
 * each instance serves one call.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity;

import java.util.concurrent.Callable;

class BlockRuleQuerySingleCallable implements Callable {
  public final BlockRuleDaoImpl blockRuleDao_0;

  public final RoomSQLiteQuery roomQuery;

  public BlockRuleQuerySingleCallable(final BlockRuleDaoImpl blockRuleDao_0, final RoomSQLiteQuery roomQuery) {
    this.blockRuleDao_0 = blockRuleDao_0;
    this.roomQuery = roomQuery;
  }

  @Override
  public final Object call() {
    final RoomDatabase database_0 = this.blockRuleDao_0.database;
    final RoomSQLiteQuery statement_0 = this.roomQuery;
    final Cursor cursor_0 = DBUtil.query(database_0, statement_0, false);
    try {
      // Lookups throw on a missing column, so the query must return all nine named columns even
      // though only one row is read.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor_0, "id");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor_0, "name");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor_0, "type");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor_0, "pattern");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor_0, "is_enabled");
      final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor_0, "created_at");
      final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor_0, "updated_at");
      final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor_0, "description");
      final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor_0, "block_count");
      final BlockRuleEntity _result_0;
      // moveToFirst is false on an empty cursor, which is the only path to a null result.
      if (cursor_0.moveToFirst()) {
        final String id_0 = cursor_0.getString(columnIndexOrThrow);
        final String name_0 = cursor_0.getString(columnIndexOrThrow_1);
        final String type_0 = cursor_0.getString(columnIndexOrThrow_2);
        final String pattern_0 = cursor_0.getString(columnIndexOrThrow_3);
        final boolean _tmp;
        final int _tmp_0 = cursor_0.getInt(columnIndexOrThrow_4);
        // A nonzero is_enabled reads as true, e.g. 1 gives true and 0 gives false.
        _tmp = _tmp_0 != 0;
        final long createdAt_0 = cursor_0.getLong(columnIndexOrThrow_5);
        final long updatedAt_0 = cursor_0.getLong(columnIndexOrThrow_6);
        final String description_0 = cursor_0.getString(columnIndexOrThrow_7);
        final int blockCount_0 = cursor_0.getInt(columnIndexOrThrow_8);
        // Arguments are positional, so their order must match the BlockRuleEntity constructor.
        _result_0 = new BlockRuleEntity(id_0, name_0, type_0, pattern_0, _tmp, createdAt_0, updatedAt_0, description_0, blockCount_0);
      } else {
        _result_0 = null;
      }
      return _result_0;
    } finally {
      cursor_0.close();
      // The query is released here, so it must not be reused after call returns.
      roomQuery.release();
    }
  }
}
