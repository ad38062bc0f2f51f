/*
 * Inserts one block rule through the DAO's insertion adapter inside a transaction and returns its
 * SQLite row id. Because the adapter uses INSERT OR REPLACE, a rule that clashes on a unique
 * column replaces the stored row instead of throwing.
 */
package app.data;

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity;

import java.util.concurrent.Callable;

class InsertBlockRuleCallable implements Callable<Long> {
  public final BlockRuleEntity rule;

  public final BlockRuleDaoImpl dao;

  public InsertBlockRuleCallable(final BlockRuleDaoImpl dao, final BlockRuleEntity rule) {
    this.dao = dao;
    this.rule = rule;
  }

  @Override
  public Long call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.database;
    roomDatabase.beginTransaction();
    try {
      final Long _result = this.dao.__insertionAdapterOfBlockRuleEntity.insertAndReturnId(this.rule);
      roomDatabase.setTransactionSuccessful();
      return _result;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
