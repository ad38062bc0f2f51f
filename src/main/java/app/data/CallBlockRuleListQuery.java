/*
 * Maps each cursor row of the call_block_rules query into a CallBlockRuleEntity for the Flow that
 * observeRules builds. Unlike the one-shot readers, call() closes only the cursor and keeps the
 * statement, so the same callable can run again whenever the table changes.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class CallBlockRuleListQuery implements Callable<List<CallBlockRuleEntity>> {
    public final CallBlockRuleDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CallBlockRuleListQuery(CallBlockRuleDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final List<CallBlockRuleEntity> call() {
        Cursor cursor = h4.b_2.c(this.dao.__db, this.statement, false);
        try {
            int idColumnIndex = h4.a_2.b(cursor, "id");
            int patternColumnIndex = h4.a_2.b(cursor, "pattern");
            int isEnabledColumnIndex = h4.a_2.b(cursor, "is_enabled");
            int createdAtColumnIndex = h4.a_2.b(cursor, "created_at");
            // Pre-sized from the row count, so an empty table yields an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The arguments follow the CallBlockRuleEntity constructor order: id as long,
                // pattern, enabled as a non-zero test, then created_at as long.
                arrayList.add(new CallBlockRuleEntity(cursor.getLong(idColumnIndex), cursor.getString(patternColumnIndex), cursor.getInt(isEnabledColumnIndex) != 0, cursor.getLong(createdAtColumnIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // The query runs on every flow emission, so it is released only when this callable is collected.
    public final void finalize() {
        this.statement.release();
    }
}
