/*
 * Turns every row of a call-block-rule query into a CallBlockRuleEntity in cursor order and
 * returns them as a list, which is empty when nothing matched. The cursor and query are freed in
 * finally whether mapping succeeds or throws.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"removal", "unchecked"})
class GetCallBlockRulesCallable implements Callable<List<CallBlockRuleEntity>> {
  public final CallBlockRuleDaoImpl dao;
  public final RoomSQLiteQuery _statement;

  public GetCallBlockRulesCallable(CallBlockRuleDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public List<CallBlockRuleEntity> call() {
    int idIndex;
    int patternIndex;
    int enabledIndex;
    int createdAtIndex;
    Cursor cursor = h4.b_2.c(dao.__db, _statement, false);
    try {
      idIndex = h4.a_2.b(cursor, "id");
      patternIndex = h4.a_2.b(cursor, "pattern");
      enabledIndex = h4.a_2.b(cursor, "is_enabled");
      createdAtIndex = h4.a_2.b(cursor, "created_at");
      // Sizing the list to the row count up front avoids regrowth while rows are appended.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        // A nonzero is_enabled value maps to true, so 1 means enabled and 0 means disabled.
        arrayList.add(new CallBlockRuleEntity(cursor.getLong(idIndex), cursor.getString(patternIndex), cursor.getInt(enabledIndex) != 0, cursor.getLong(createdAtIndex)));
      }
      return arrayList;
    } finally {
      cursor.close();
      _statement.release();
    }
  }
}
