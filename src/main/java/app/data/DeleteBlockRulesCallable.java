/*
 * Deletes the block rules whose ids are in the given list with a single DELETE ... IN statement
 * run inside a transaction, and returns the number of rows removed.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;

class DeleteBlockRulesCallable implements Callable<Integer> {
  public final List ids;

  public final BlockRuleDaoImpl dao;

  public DeleteBlockRulesCallable(final BlockRuleDaoImpl dao, final List ids) {
    this.dao = dao;
    this.ids = ids;
  }

  @Override
  public Integer call() {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM block_rules WHERE id IN (");
    final int _inputSize = this.ids.size();
    // One placeholder per id
    h4.c_2.a(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.room.RoomDatabase roomDatabase = this.dao.database;
    // The SQL text changes with the length of the list, so it is compiled again on each call.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = roomDatabase.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order from index 1. For example, ids ["a","b"] give two placeholders,
    // with "a" bound at 1 and "b" at 2.
    for (final String _item : (List<String>) this.ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    roomDatabase.beginTransaction();
    try {
      // Ids that match no row add nothing to the count.
      final Integer _result = _stmt.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
      return _result;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
