package app.data;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list in one transaction, so either every rule is written or, if one fails,
 * none are.
 */
class InsertAllBlockRulesCallable implements Callable<g7.b_2> {
  public final List rules;

  public final BlockRuleDaoImpl dao;

  public InsertAllBlockRulesCallable(final BlockRuleDaoImpl dao, final List rules) {
    this.dao = dao;
    this.rules = rules;
  }

  @Override
  public g7.b_2 call() {
    final androidx.room.l0_2 roomDatabase = this.dao.database;
    roomDatabase.beginTransaction();
    try {
      final g7.b_2 _result = this.dao.__insertionAdapterOfBlockRuleEntity.g(this.rules);
      roomDatabase.setTransactionSuccessful();
      return _result;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
