/*
 * Runs the DAO's shared __preparedStmtOfUpdateRule with id, name, value, updatedAt and description
 * bound to parameters 1 through 5 in that order, inside a transaction, and returns how many rows
 * changed.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
class UpdateBlockRuleCallable implements Callable<Integer> {
  public final BlockRuleDaoImpl dao;
  public final String id;
  public final String name;
  public final String value;
  public final long updatedAt;
  public final String description;

  public UpdateBlockRuleCallable(BlockRuleDaoImpl dao, String str, String str2, String str3, long j, String str4) {
    this.dao = dao;
    this.id = str;
    this.name = str2;
    this.value = str3;
    this.updatedAt = j;
    this.description = str4;
  }

  @Override
  public Integer call() {
    SharedSQLiteStatement sharedStatement;
    sharedStatement = this.dao.__preparedStmtOfUpdateRule;
    androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
    RoomDatabase db = this.dao.database;
    // These positions must follow the placeholder order in the statement's SQL; if the binds and
    // the SQL disagree, values land in the wrong columns.
    statement.bindString(1, this.id);
    statement.bindString(2, this.name);
    statement.bindString(3, this.value);
    statement.bindLong(4, this.updatedAt);
    statement.bindString(5, this.description);
    // Binding happens before the transaction opens. Release sits in the outer finally so the
    // shared statement returns to the DAO even when execution fails.
    try {
      db.beginTransaction();
      try {
        Integer rowCount = Integer.valueOf(statement.executeUpdateDelete());
        // Without this call, endTransaction rolls the update back.
        db.setTransactionSuccessful();
        return rowCount;
      } finally {
        db.endTransaction();
      }
    } finally {
      sharedStatement.release(statement);
    }
  }
}
