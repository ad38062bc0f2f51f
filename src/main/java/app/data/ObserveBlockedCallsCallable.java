/*
 * Maps each row of its stored query to a BlockedCallEntity of id, number and timestamp and returns
 * them as a list. call can run many times on one instance: each run opens and closes its own
 * cursor while the query stays held.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ObserveBlockedCallsCallable implements Callable {
    public final BlockedCallDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ObserveBlockedCallsCallable(BlockedCallDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
            // Columns are found by name once per run. A missing one throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<BlockedCallEntity> _result = new ArrayList<BlockedCallEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BlockedCallEntity _item;
                final long _tmpId;
                // Unlike the spam pattern readers, the id here is a long, not a string.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // Argument order is positional and must follow the BlockedCallEntity constructor.
                _item = new BlockedCallEntity(_tmpId,_tmpNumber,_tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // The query is reused on every re-run of the flow, so it is released only when this callable is collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
