/*
 * Reads every row the stored query returns and maps each to a SpamPatternEntity, for the Flow that
 * SpamPatternDaoImpl.observeAll builds over the spam_patterns table. Room calls call again each
 * time that table changes, so the method must be repeatable. It opens and closes its own cursor
 * per run, while the query object stays alive across runs. With the query from observeAll, rows
 * arrive newest created_at first, and the list keeps that order.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ObserveAllSpamPatternsCallable implements Callable {
    public final SpamPatternDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ObserveAllSpamPatternsCallable(SpamPatternDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Each run opens a new cursor on the same query; only the cursor is closed at the end of
        // the run.
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
            // Column positions are resolved by name on each run, so a change in column order does
            // not shift the reads. A missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
            final int _cursorIndexOfIsRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "isRegex");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfHitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hit_count");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            // With zero rows the list comes back empty rather than null, so collectors see an
            // empty emission.
            final List<SpamPatternEntity> _result = new ArrayList<SpamPatternEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SpamPatternEntity _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPattern;
                _tmpPattern = _cursor.getString(_cursorIndexOfPattern);
                final boolean _tmpIsRegex;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRegex);
                // Flags are stored as integers: 0 reads as false and any other value as true.
                _tmpIsRegex = _tmp != 0;
                final double _tmpWeight;
                _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final boolean _tmpIsEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
                _tmpIsEnabled = _tmp_1 != 0;
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final int _tmpHitCount;
                _tmpHitCount = _cursor.getInt(_cursorIndexOfHitCount);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                final boolean _tmpIsDefault;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIsDefault = _tmp_2 != 0;
                // This is a positional constructor call; the order must track the
                // SpamPatternEntity constructor.
                _item = new SpamPatternEntity(_tmpId,_tmpPattern,_tmpIsRegex,_tmpWeight,_tmpCategory,_tmpIsEnabled,_tmpCreatedAt,_tmpHitCount,_tmpLanguage,_tmpIsDefault);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed on every run, including when a column lookup or row read
            // throws.
            _cursor.close();
        }
    }

    // The query is reused on every re-run of the flow, so it is released only when this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
