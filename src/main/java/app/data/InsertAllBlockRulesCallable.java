/*
 * Inserts a list of block rules through the DAO's insertion adapter inside one transaction and
 * returns their row ids in list order. If any insert throws, the transaction ends without being
 * marked successful and none of the rows are kept.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;

class InsertAllBlockRulesCallable implements Callable<java.util.List<Long>> {
  public final List rules;

  public final BlockRuleDaoImpl dao;

  public InsertAllBlockRulesCallable(final BlockRuleDaoImpl dao, final List rules) {
    this.dao = dao;
    this.rules = rules;
  }

  @Override
  public java.util.List<Long> call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.database;
    roomDatabase.beginTransaction();
    try {
      final java.util.List<Long> _result = this.dao.__insertionAdapterOfBlockRuleEntity.insertAndReturnIdsList(this.rules);
      roomDatabase.setTransactionSuccessful();
      return _result;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
