/*
 * Turns the rows of the held Room query into AllowRuleEntity objects, one per cursor row, mapping
 * seven named columns. Both the cursor and the RoomSQLiteQuery are given up in the finally block.
 * That makes each instance good for one call only, and the result is a fixed list rather than a
 * live view.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class AllowRuleSnapshotQuery implements Callable<List<AllowRuleEntity>> {
    public final AllowRuleDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public AllowRuleSnapshotQuery(AllowRuleDaoImpl dao, RoomSQLiteQuery statement) {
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
            // The list is pre-sized from getCount, and zero rows give an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Any non-zero is_enabled reads as true. Timestamps come back as longs, and
                // description is read with getString like the other text columns.
                arrayList.add(new AllowRuleEntity(cursor.getString(idColumnIndex), cursor.getString(patternColumnIndex), cursor.getString(nameColumnIndex), cursor.getInt(isEnabledColumnIndex) != 0, cursor.getLong(createdAtColumnIndex), cursor.getLong(updatedAtColumnIndex), cursor.getString(descriptionColumnIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
