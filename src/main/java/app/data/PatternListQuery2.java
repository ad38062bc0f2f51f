/*
 * Reads the first column of each row returned by a SpamFeedbackDaoImpl query into a string list.
 * Because the finally block releases the statement along with the cursor, each instance serves one
 * call.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class PatternListQuery2 implements Callable<List<String>> {
    public final SpamFeedbackDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PatternListQuery2(SpamFeedbackDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<String> call() {
        Cursor cursor = h4.b_2.c(this.dao.__db, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is read by position, so the selected column order decides which value
                // is collected. No rows gives an empty list.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
