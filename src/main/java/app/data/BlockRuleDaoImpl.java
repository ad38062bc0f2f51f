/*
 * Implements BlockRuleDao over the block_rules table of a Room database. The constructor builds
 * one insertion adapter, one update adapter and four reusable statements, all on the same
 * database. Each write method wraps its arguments in a callable that keeps a reference to this
 * object. Each read method builds a RoomSQLiteQuery with its arguments bound and gives it to a
 * callable for the cursor work. The write callables in this document reach the database only
 * through this object's public fields, so the column order in each SQL string must stay in step
 * with the bind indices used for it.
 */
package app.data;

import android.os.CancellationSignal;

import com.evdezo.smsmanager.data.db.dao.BlockRuleDao;
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity;

import java.util.List;

public final class BlockRuleDaoImpl implements BlockRuleDao {
  /**
   * Callables created here read this field back to open transactions and compile statements.
   */
  public final androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<BlockRuleEntity> __insertionAdapterOfBlockRuleEntity;

  public final androidx.room.EntityDeletionOrUpdateAdapter<BlockRuleEntity> __updateAdapterOfBlockRuleEntity;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfSetEnabled;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfIncrementCount;

  public final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateRule;

  public BlockRuleDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    // One adapter is built per DAO and reused for every insert, so each insert does not compile
    // its SQL again.
    this.__insertionAdapterOfBlockRuleEntity = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public final String createQuery() {
        // OR REPLACE means that when the new row breaks a uniqueness constraint, SQLite deletes
        // the clashing row and inserts this one, so the insert succeeds instead of failing.
        return "INSERT OR REPLACE INTO `block_rules` (`id`,`name`,`type`,`pattern`,`is_enabled`,`created_at`,`updated_at`,`description`,`block_count`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object item) {
        final BlockRuleEntity entity = (BlockRuleEntity) item;
        // Bind indices 1 to 9 follow the column list of the INSERT exactly; swapping two lines
        // would put values in the wrong columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getPattern());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; observeEnabled and
        // getEnabled rely on this by filtering on is_enabled = 1.
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
        statement.bindString(8, entity.getDescription());
        statement.bindLong(9, entity.getBlockCount());
      }
    };
    this.__updateAdapterOfBlockRuleEntity = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public final String createQuery() {
        // OR ABORT means a constraint violation fails this statement, undoes its change and
        // throws. The id column is set to its own value, so the row keeps its key.
        return "UPDATE OR ABORT `block_rules` SET `id` = ?,`name` = ?,`type` = ?,`pattern` = ?,`is_enabled` = ?,`created_at` = ?,`updated_at` = ?,`description` = ?,`block_count` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object item) {
        final BlockRuleEntity entity = (BlockRuleEntity) item;
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getPattern());
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getCreatedAt());
        statement.bindLong(7, entity.getUpdatedAt());
        statement.bindString(8, entity.getDescription());
        statement.bindLong(9, entity.getBlockCount());
        // Index 10 fills the WHERE clause with the same id as index 1; an entity whose id is not
        // in the table changes 0 rows.
        statement.bindString(10, entity.getId());
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and lends it out through acquire(); the
    // borrower binds its arguments and must call release() when done, which the callables in this
    // document do in a finally block.
    this.__preparedStmtOfDeleteById = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM block_rules WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetEnabled = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        // The bind order is is_enabled (1 or 0), then updated_at, then id.
        final String _query = "UPDATE block_rules SET is_enabled = ?, updated_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementCount = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        // The count is raised inside SQLite in a single statement, so the old value never has to
        // be read first; an id that matches nothing changes 0 rows.
        final String _query = "UPDATE block_rules SET block_count = block_count + 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRule = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        // Only name, pattern, description and updated_at change; type, is_enabled, created_at and
        // block_count keep their stored values.
        final String _query = "UPDATE block_rules SET name = ?, pattern = ?, description = ?, updated_at = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BlockRuleEntity rule, final kotlin.coroutines.Continuation $completion) {
    // InsertBlockRuleCallable runs the insert in a transaction and yields the new SQLite row id.
    return androidx.room.v_2.c(database, new InsertBlockRuleCallable(this, rule), $completion);
  }

  @Override
  public Object insertAll(final List rules, final kotlin.coroutines.Continuation $completion) {
    // InsertAllBlockRulesCallable inserts the whole list in one transaction and yields one row id
    // per rule, in list order.
    return androidx.room.v_2.c(database, new InsertAllBlockRulesCallable(this, rules), $completion);
  }

  @Override
  public Object update(final BlockRuleEntity rule, final kotlin.coroutines.Continuation $completion) {
    // UpdateBlockRuleCallable2 yields the number of rows the update changed; this is 0 when no
    // stored rule has the entity's id.
    return androidx.room.v_2.c(database, new UpdateBlockRuleCallable2(this, rule), $completion);
  }

  @Override
  public Object deleteById(final String id, final kotlin.coroutines.Continuation $completion) {
    return androidx.room.v_2.c(database, new DeleteRuleByPatternTask(this, id), $completion);
  }

  @Override
  public Object deleteByIds(final List ids, final kotlin.coroutines.Continuation $completion) {
    // The IN list is built per call with one placeholder per id, so its SQL cannot come from a
    // shared statement.
    return androidx.room.v_2.c(database, new DeleteBlockRulesCallable(this, ids), $completion);
  }

  @Override
  public Object updateRule(
      final String id,
      final String name,
      final String pattern,
      final String description,
      final long updatedAt,
      final kotlin.coroutines.Continuation $completion) {
    // Id is passed last, so the arguments follow the same order as the placeholders of
    // __preparedStmtOfUpdateRule: name, pattern, description, updated_at, id.
    return androidx.room.v_2.c(database, new UpdateBlockRuleCallable(this, name, pattern, description, updatedAt, id), $completion);
  }

  @Override
  public Object incrementBlockCount(final String id, final kotlin.coroutines.Continuation $completion) {
    return androidx.room.v_2.c(database, new DeleteByKeyCallable2(this, id), $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeAll() {
    // Rows come newest first by created_at. The query has no placeholders, so it is acquired with
    // an argument count of 0.
    final String _sql = "SELECT * FROM block_rules ORDER BY created_at DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The array names block_rules as the only table this query reads.
    return androidx.room.v_2.a(database, false, new String[] {"block_rules"}, new BlockRuleQueryAllCallableB(this, _statement));
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeEnabled() {
    // Is_enabled = 1 matches the 1 the adapters bind for true, so rules stored with 0 are left
    // out.
    final String _sql = "SELECT * FROM block_rules WHERE is_enabled = 1 ORDER BY created_at DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return androidx.room.v_2.a(database, false, new String[] {"block_rules"}, new BlockRuleQueryAllNoArgCallableB(this, _statement));
  }

  @Override
  public Object getAll(final kotlin.coroutines.Continuation $completion) {
    // Uses the same SQL as observeAll, but hands it to BlockRuleQueryAllCallable together with a
    // cancellation signal instead of a table list.
    final String _sql = "SELECT * FROM block_rules ORDER BY created_at DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return androidx.room.v_2.b(database, _cancellationSignal, new BlockRuleQueryAllCallable(this, _statement), $completion);
  }

  @Override
  public Object getEnabled(final kotlin.coroutines.Continuation $completion) {
    final String _sql = "SELECT * FROM block_rules WHERE is_enabled = 1 ORDER BY created_at DESC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return androidx.room.v_2.b(database, _cancellationSignal, new BlockRuleQueryAllNoArgCallable(this, _statement), $completion);
  }

  @Override
  public Object getById(final String id, final kotlin.coroutines.Continuation $completion) {
    final String _sql = "SELECT * FROM block_rules WHERE id = ?";
    // The argument count of 1 matches the single placeholder.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indices start at 1, not 0.
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return androidx.room.v_2.b(database, _cancellationSignal, new GetBlockRuleCallable(this, _statement), $completion);
  }

  @Override
  public Object findByTypeAndPattern(final String type, final String pattern,
      final kotlin.coroutines.Continuation $completion) {
    // LIMIT 1 stops at the first row that matches both type and pattern, so at most one rule is
    // read even when several rows share the pair.
    final String _sql = "SELECT * FROM block_rules WHERE type = ? AND pattern = ? LIMIT 1";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    // The pattern fills the second placeholder, after type at index 1, which is the order the two
    // appear in the WHERE clause.
    _statement.bindString(_argIndex, pattern);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return androidx.room.v_2.b(database, _cancellationSignal, new BlockRuleQuerySingleCallable(this, _statement), $completion);
  }

  @Override
  public Object toggleEnabled(final String id, final boolean enabled, final long updatedAt,
      final kotlin.coroutines.Continuation $completion) {
    // Enabled, updatedAt and id are passed on in the order of the placeholders of
    // __preparedStmtOfSetEnabled.
    return androidx.room.v_2.c(database, new UpdateRuleEnabledTask(this, enabled, updatedAt, id), $completion);
  }
}
