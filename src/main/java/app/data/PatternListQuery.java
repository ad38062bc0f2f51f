/*
 * Collects the first column of every cursor row into a list of strings for SpamFeedbackDaoImpl.
 * The query is run once, then the cursor is closed and the statement released in finally, so an
 * instance cannot be called again.
 */
package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class PatternListQuery implements Callable<List<String>> {
    public final SpamFeedbackDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public PatternListQuery(SpamFeedbackDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<String> call() {
        Cursor cursor = h4.b_2.c(this.dao.__db, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reading by position 0 instead of by name means the query must select the wanted
                // column first.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
