/*
 * Runs a prepared RoomSQLiteQuery against the blocked-notification DAO's database and maps every
 * result row to a BlockedNotificationEntity, returned as an ArrayList in cursor order. The cursor
 * is closed on every exit path. The query object itself stays live after call, so the same
 * callable can be run again.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class BlockedNotificationQueryCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final BlockedNotificationDaoImpl dao;

    public BlockedNotificationQueryCallable(BlockedNotificationDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        ArrayList arrayList;
        Cursor cursor = h4.b_2.c(this.dao.database, this.statement, false);
        try {
            // Column indexes are looked up by name once, before the loop, so the row loop only
            // does positional reads.
            int indexOfId = h4.a_2.b(cursor, "id");
            int indexOfPackageName = h4.a_2.b(cursor, "package_name");
            int indexOfAppLabel = h4.a_2.b(cursor, "app_label");
            int indexOfTitle = h4.a_2.b(cursor, "title");
            int indexOfText = h4.a_2.b(cursor, "text");
            int indexOfReason = h4.a_2.b(cursor, "reason");
            int indexOfTimestamp = h4.a_2.b(cursor, "timestamp");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // app_label, title and text become null for SQL NULL; id, package_name, reason and
                // timestamp are read without a null check.
                arrayList.add(new BlockedNotificationEntity(cursor.getString(indexOfId), cursor.getString(indexOfPackageName), !cursor.isNull(indexOfAppLabel) ? cursor.getString(indexOfAppLabel) : null, !cursor.isNull(indexOfTitle) ? cursor.getString(indexOfTitle) : null, !cursor.isNull(indexOfText) ? cursor.getString(indexOfText) : null, cursor.getString(indexOfReason), cursor.getLong(indexOfTimestamp)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // The query is released only when this callable is collected
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
