/*
 * Reads every row from the cursor for the held Room query into a list of AllowRuleEntity objects.
 * Each row supplies seven columns, located by name. The callable is single-use: its finally block
 * closes the cursor and releases the statement back to Room, so call() must not run twice on one
 * instance.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class AllowRuleFetchQuery implements Callable<List<AllowRuleEntity>> {
    public final AllowRuleDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public AllowRuleFetchQuery(AllowRuleDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<AllowRuleEntity> call() {
        Cursor cursor = h4.b_2.c(this.dao.database, this.statement, false);
        try {
            int idColumnIndex = h4.a_2.b(cursor, "id");
            int patternColumnIndex = h4.a_2.b(cursor, "pattern");
            int nameColumnIndex = h4.a_2.b(cursor, "name");
            int isEnabledColumnIndex = h4.a_2.b(cursor, "is_enabled");
            int createdAtColumnIndex = h4.a_2.b(cursor, "created_at");
            int updatedAtColumnIndex = h4.a_2.b(cursor, "updated_at");
            int descriptionColumnIndex = h4.a_2.b(cursor, "description");
            // Sizing the list to the row count avoids regrowth, and a query with no rows returns
            // an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The integer is_enabled becomes a boolean by testing for non-zero, so 1 gives
                // true and 0 gives false. The created_at and updated_at columns are read as longs,
                // and the arguments follow the AllowRuleEntity constructor order.
                arrayList.add(new AllowRuleEntity(cursor.getString(idColumnIndex), cursor.getString(patternColumnIndex), cursor.getString(nameColumnIndex), cursor.getInt(isEnabledColumnIndex) != 0, cursor.getLong(createdAtColumnIndex), cursor.getLong(updatedAtColumnIndex), cursor.getString(descriptionColumnIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
