/*
 * Implements BlockedCallDao over the blocked_calls table. An insertion adapter writes one call, a
 * shared statement removes all rows, and a capped query exposes the latest calls as a Flow. Both
 * writes go through callables that keep a reference to this object and read its fields.
 */
package app.data;

import com.evdezo.smsmanager.data.db.dao.BlockedCallDao;
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity;

public final class BlockedCallDaoImpl implements BlockedCallDao {
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<BlockedCallEntity> __insertionAdapterOfBlockedCallEntity;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfClear;

  public BlockedCallDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfBlockedCallEntity = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public final String createQuery() {
        // Nullif(?, 0) turns a bound id of 0 into NULL; for an integer primary key that lets
        // SQLite pick the id itself, and any other id is stored as given. OR ABORT makes the
        // insert throw on a constraint clash.
        return "INSERT OR ABORT INTO `blocked_calls` (`id`,`number`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object item) {
        final BlockedCallEntity entity = (BlockedCallEntity) item;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getNumber());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfClear = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        // With no WHERE clause, this removes every row in blocked_calls.
        final String _query = "DELETE FROM blocked_calls";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BlockedCallEntity call, final kotlin.coroutines.Continuation $completion) {
    return androidx.room.v_2.c(database, new InsertBlockedCallCallable(this, call), $completion);
  }

  @Override
  public Object clearAll(final kotlin.coroutines.Continuation $completion) {
    return androidx.room.v_2.c(database, new ClearBlockedCallsCallable(this), $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeRecent() {
    // Rows come newest first and are capped at 100; older calls stay in the table but are not
    // returned.
    final String _sql = "SELECT * FROM blocked_calls ORDER BY timestamp DESC LIMIT 100";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.v_2.a(database, false, new String[] {"blocked_calls"}, new ObserveBlockedCallsCallable(this, _statement));
  }
}
