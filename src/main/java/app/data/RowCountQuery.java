/*
 * Returns the integer in the first column of the first cursor row for SpamFeedbackDaoImpl, which
 * suits a single-value query such as a COUNT. Closing the cursor and releasing the statement
 * afterwards makes each instance single-use.
 */
package app.data;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class RowCountQuery implements Callable<Integer> {
    public final SpamFeedbackDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public RowCountQuery(SpamFeedbackDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        Cursor cursor = h4.b_2.c(this.dao.__db, this.statement, false);
        try {
            // When the cursor has no rows the result is 0 rather than null.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
