package app.data;

import com.evdezo.smsmanager.data.db.dao.BlockedCallDao;
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity;

/**
 * Room-backed access to blocked_calls: insert one call, clear them all, or observe the newest
 * hundred.
 */
public final class BlockedCallDaoImpl implements BlockedCallDao {
  public final androidx.room.l0_2 database;

  public final androidx.room.a0_2<BlockedCallEntity> __insertionAdapterOfBlockedCallEntity;

  public final androidx.room.t0_2 __preparedStmtOfClear;

  public BlockedCallDaoImpl(final androidx.room.l0_2 database) {
    this.database = database;
    this.__insertionAdapterOfBlockedCallEntity = new androidx.room.a0_2<BlockedCallEntity>(database) {
      @Override
      public final String b() {
        // nullif turns an id of 0 into NULL, so an unsaved entity lets the database pick the id of
        // an integer key. Any other id is written as given, and a duplicate aborts the insert.
        return "INSERT OR ABORT INTO `blocked_calls` (`id`,`number`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public final void d(final k4.k_2 statement, final Object item) {
        final BlockedCallEntity entity = (BlockedCallEntity) item;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getNumber());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfClear = new androidx.room.t0_2(database) {
      @Override
      public final String b() {
        final String _query = "DELETE FROM blocked_calls";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BlockedCallEntity call, final i7.e_2 $completion) {
    return androidx.room.v_2.c(database, new InsertBlockedCallCallable(this, call), $completion);
  }

  @Override
  public Object clearAll(final i7.e_2 $completion) {
    return androidx.room.v_2.c(database, new ClearBlockedCallsCallable(this), $completion);
  }

  @Override
  public e8.i_2 observeRecent() {
    // Only the 100 newest calls by timestamp are returned. Older rows stay in the table until
    // clearAll removes them.
    final String _sql = "SELECT * FROM blocked_calls ORDER BY timestamp DESC LIMIT 100";
    final androidx.room.o0_2 _statement = androidx.room.o0_2.h(0, _sql);
    return androidx.room.v_2.a(database, false, new String[] {"blocked_calls"}, new ObserveBlockedCallsCallable(this, _statement));
  }
}
