/*
 * Reads the first row of a prepared spam pattern query into a SpamPatternEntity, or gives null
 * when the query returns no rows. Column positions are looked up by name before the row is read.
 * The cursor is closed and the query released in a finally block, so both happen even when reading
 * throws.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity;

import java.util.concurrent.Callable;

class FindFirstSpamPatternCallable implements Callable<SpamPatternEntity> {
  public final androidx.room.RoomSQLiteQuery statement;

  public final SpamPatternDaoImpl dao;

  public FindFirstSpamPatternCallable(final SpamPatternDaoImpl dao, final androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public SpamPatternEntity call() {
    final androidx.room.RoomSQLiteQuery _statement = this.statement;
    final Cursor _cursor = h4.b_2.c(this.dao.database, _statement, false);
    final SpamPatternEntity _result;
    try {
      // Positions are found by column name, so the order of columns in the query does not matter,
      // but each name must match a column in the result.
      final int _cursorIndexOfId = h4.a_2.b(_cursor, "id");
      final int _cursorIndexOfPattern = h4.a_2.b(_cursor, "pattern");
      final int _cursorIndexOfIsRegex = h4.a_2.b(_cursor, "isRegex");
      final int _cursorIndexOfWeight = h4.a_2.b(_cursor, "weight");
      final int _cursorIndexOfCategory = h4.a_2.b(_cursor, "category");
      final int _cursorIndexOfIsEnabled = h4.a_2.b(_cursor, "is_enabled");
      final int _cursorIndexOfCreatedAt = h4.a_2.b(_cursor, "created_at");
      final int _cursorIndexOfHitCount = h4.a_2.b(_cursor, "hit_count");
      final int _cursorIndexOfLanguage = h4.a_2.b(_cursor, "language");
      final int _cursorIndexOfIsDefault = h4.a_2.b(_cursor, "is_default");
      // Only the first row is read; any later rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPattern = _cursor.getString(_cursorIndexOfPattern);
        // Flags are stored as integers, and any non-zero value reads as true; for example, a
        // stored 1 or 2 both give true.
        final boolean _tmpIsRegex = _cursor.getInt(_cursorIndexOfIsRegex) != 0;
        final double _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
        final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final boolean _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
        final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final int _tmpHitCount = _cursor.getInt(_cursorIndexOfHitCount);
        final String _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
        _result = new SpamPatternEntity(_tmpId,_tmpPattern,_tmpIsRegex,_tmpWeight,_tmpCategory,_tmpIsEnabled,_tmpCreatedAt,_tmpHitCount,_tmpLanguage,_tmpIsDefault);
      } else {
        // When the query returns no rows the result is null, so callers must handle a missing
        // pattern.
        _result = null;
      }
    } finally {
      _cursor.close();
      // Release returns the RoomSQLiteQuery to Room's shared pool, so it must not be used after
      // this point.
      _statement.release();
    }
    return _result;
  }
}
