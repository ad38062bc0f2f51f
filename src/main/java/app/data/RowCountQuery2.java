/*
 * Reads one integer, from column 0 of the first row, for a SpamFeedbackDaoImpl query. The cursor
 * and the statement are both released in finally.
 */
package app.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class RowCountQuery2 implements Callable<Integer> {
    public final SpamFeedbackDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public RowCountQuery2(SpamFeedbackDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        Cursor cursor = h4.b_2.c(this.dao.__db, this.statement, false);
        try {
            // moveToFirst is false for an empty cursor, and that case returns 0 so callers never
            // get null.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
