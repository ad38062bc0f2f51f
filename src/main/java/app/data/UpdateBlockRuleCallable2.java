/*
 * Updates one stored block rule from the entity through the DAO's update adapter inside a
 * transaction, matching on the entity's id. Returns how many rows changed, which is 0 when no row
 * has that id.
 */
package app.data;

import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity;

import java.util.concurrent.Callable;

class UpdateBlockRuleCallable2 implements Callable<Integer> {
  public final BlockRuleEntity rule;

  public final BlockRuleDaoImpl dao;

  public UpdateBlockRuleCallable2(final BlockRuleDaoImpl dao, final BlockRuleEntity rule) {
    this.dao = dao;
    this.rule = rule;
  }

  @Override
  public Integer call() {
    final androidx.room.RoomDatabase roomDatabase = this.dao.database;
    roomDatabase.beginTransaction();
    try {
      final int _tmpResult = this.dao.__updateAdapterOfBlockRuleEntity.handle(this.rule);
      roomDatabase.setTransactionSuccessful();
      return _tmpResult;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
