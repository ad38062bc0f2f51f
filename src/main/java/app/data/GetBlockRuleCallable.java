/*
 * Maps at most the first row of a block-rule query to a BlockRuleEntity and returns null when the
 * result is empty. Each column index comes from a lookup keyed by the column's name, so the
 * constructor arguments follow the entity's field order rather than the column order of the query.
 * The cursor and query are released in finally whatever happens.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity;

import java.util.concurrent.Callable;

@SuppressWarnings({"removal", "unchecked"})
class GetBlockRuleCallable implements Callable<BlockRuleEntity> {
  public final BlockRuleDaoImpl dao;
  public final RoomSQLiteQuery _statement;

  public GetBlockRuleCallable(BlockRuleDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this._statement = statement;
  }

  @Override
  public BlockRuleEntity call() {
    int idIndex;
    int nameIndex;
    int typeIndex;
    int patternIndex;
    int enabledIndex;
    int createdAtIndex;
    int updatedAtIndex;
    int descriptionIndex;
    int blockCountIndex;
    BlockRuleEntity blockRuleEntity;
    Cursor cursor = h4.b_2.c(dao.database, _statement, false);
    try {
      idIndex = h4.a_2.b(cursor, "id");
      nameIndex = h4.a_2.b(cursor, "name");
      typeIndex = h4.a_2.b(cursor, "type");
      patternIndex = h4.a_2.b(cursor, "pattern");
      enabledIndex = h4.a_2.b(cursor, "is_enabled");
      createdAtIndex = h4.a_2.b(cursor, "created_at");
      updatedAtIndex = h4.a_2.b(cursor, "updated_at");
      descriptionIndex = h4.a_2.b(cursor, "description");
      blockCountIndex = h4.a_2.b(cursor, "block_count");
      if (cursor.moveToFirst()) {
        // is_enabled is stored as an integer and any nonzero value becomes true. Only the first
        // row is read, so any further rows are ignored.
        blockRuleEntity = new BlockRuleEntity(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(typeIndex), cursor.getString(patternIndex), cursor.getInt(enabledIndex) != 0, cursor.getLong(createdAtIndex), cursor.getLong(updatedAtIndex), cursor.getString(descriptionIndex), cursor.getInt(blockCountIndex));
      } else {
        blockRuleEntity = null;
      }
      return blockRuleEntity;
    } finally {
      cursor.close();
      _statement.release();
    }
  }
}
