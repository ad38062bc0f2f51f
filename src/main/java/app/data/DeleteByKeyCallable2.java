/*
 * Runs the DAO's shared __preparedStmtOfIncrementCount statement with name bound to parameter 1,
 * inside a transaction, and returns how many rows it changed.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
class DeleteByKeyCallable2 implements Callable<Integer> {
  public final BlockRuleDaoImpl dao;
  public final String name;

  public DeleteByKeyCallable2(BlockRuleDaoImpl dao, String str) {
    this.dao = dao;
    this.name = str;
  }

  @Override
  public Integer call() {
    SharedSQLiteStatement sharedStatement;
    sharedStatement = this.dao.__preparedStmtOfIncrementCount;
    androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
    RoomDatabase db = this.dao.database;
    statement.bindString(1, this.name);
    try {
      db.beginTransaction();
      try {
        // The count is committed only once setTransactionSuccessful runs; if execution throws,
        // endTransaction rolls the change back.
        Integer rowCount = Integer.valueOf(statement.executeUpdateDelete());
        db.setTransactionSuccessful();
        return rowCount;
      } finally {
        db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the shared statement goes back to the DAO even when
      // the update or the transaction fails.
      sharedStatement.release(statement);
    }
  }
}
