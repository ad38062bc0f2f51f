/*
 * Stores, updates and reads spam detection patterns in the spam_patterns table through Room. The
 * constructor compiles six reusable pieces on one RoomDatabase: an INSERT OR REPLACE adapter, an
 * UPDATE OR ABORT adapter keyed by id, and shared statements that delete one row, delete all rows,
 * set is_enabled and add one to hit_count. Every suspend write runs a Callable around this DAO
 * through CoroutinesRoom.execute in a transaction. The one-shot reads run outside a transaction
 * with a cancellation signal, and observeAll and observeEnabled return Flows that re-run whenever
 * spam_patterns changes.
 */
package app.data;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdezo.smsmanager.data.db.dao.SpamPatternDao;
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SpamPatternDaoImpl implements SpamPatternDao {
    /**
     * This is the one handle every adapter, statement, query and CoroutinesRoom call in this class
     * uses.
     */
    public final RoomDatabase database;
    /**
     * OR REPLACE means an insert that clashes with an existing key or unique value replaces that
     * row rather than failing.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * OR ABORT stops the statement on a constraint violation and undoes only that statement's
     * changes.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteAll;
    public final SharedSQLiteStatement toggleEnabledStatement;
    /**
     * hit_count is raised inside SQL, so no prior read of the current value is needed.
     */
    public final SharedSQLiteStatement incrementHitCountStatement;

    public SpamPatternDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SpamPatternEntity>(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `spam_patterns` (`id`,`pattern`,`isRegex`,`weight`,`category`,`is_enabled`,`created_at`,`hit_count`,`language`,`is_default`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, SpamPatternEntity entity) {
                // Positions 1 to 10 follow the column list in createQuery() one for one. Adding or moving a
                // column means changing both places.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getPattern());
                // SQLite has no boolean type: true is stored as 1 and false as 0, here and at
                // positions 6 and 10. The readers turn these back with a non-zero test.
                final int _tmp = entity.isRegex() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindDouble(4, entity.getWeight());
                statement.bindString(5, entity.getCategory());
                final int _tmp_1 = entity.isEnabled() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                statement.bindLong(7, entity.getCreatedAt());
                statement.bindLong(8, entity.getHitCount());
                statement.bindString(9, entity.getLanguage());
                final int _tmp_2 = entity.isDefault() ? 1 : 0;
                statement.bindLong(10, _tmp_2);
            }
        };
        // Rewrites all ten columns of the row that has the entity's id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SpamPatternEntity>(database) {
            @Override
            public final String createQuery() {
                // There are eleven placeholders: ten for the SET list in column order, then one
                // for the WHERE clause.
                return "UPDATE OR ABORT `spam_patterns` SET `id` = ?,`pattern` = ?,`isRegex` = ?,`weight` = ?,`category` = ?,`is_enabled` = ?,`created_at` = ?,`hit_count` = ?,`language` = ?,`is_default` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, SpamPatternEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getPattern());
                final int _tmp = entity.isRegex() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindDouble(4, entity.getWeight());
                statement.bindString(5, entity.getCategory());
                final int _tmp_1 = entity.isEnabled() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                statement.bindLong(7, entity.getCreatedAt());
                statement.bindLong(8, entity.getHitCount());
                statement.bindString(9, entity.getLanguage());
                final int _tmp_2 = entity.isDefault() ? 1 : 0;
                statement.bindLong(10, _tmp_2);
                // WHERE id gets the same value as SET id at position 1, so the row changes in
                // place and keeps its id. An entity whose id matches no row updates nothing.
                statement.bindString(11, entity.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                final String _query = "DELETE FROM spam_patterns WHERE id = ?";
                return _query;
            }
        };
        this.deleteAll = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                final String _query = "DELETE FROM spam_patterns";
                return _query;
            }
        };
        // Two placeholders: 1 is the new is_enabled value and 2 is the id.
        this.toggleEnabledStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                final String _query = "UPDATE spam_patterns SET is_enabled = ? WHERE id = ?";
                return _query;
            }
        };
        this.incrementHitCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // An id that matches no row leaves the table unchanged.
                final String _query = "UPDATE spam_patterns SET hit_count = hit_count + 1 WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public final Object clearAll(Continuation continuation) {
        // true makes Room open a transaction around the callable, so the delete commits as a
        // whole.
        final Callable _callable = new ClearAllCallable(this);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object deleteById(String id, Continuation continuation) {
        // The id is handed to BlockRuleDeleteByPatternCallable as given.
        final Callable _callable = new BlockRuleDeleteByPatternCallable(this, id);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object getAll(Continuation continuation) {
        // Rows are listed newest created_at first.
        final String _sql = "SELECT * FROM spam_patterns ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final Callable _callable = new ListSpamPatternsCallable(this, _statement);
        // false means the read runs without a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
    }

    @Override
    public final Object getById(String id, Continuation continuation) {
        final String _sql = "SELECT * FROM spam_patterns WHERE id = ?";
        // The 1 reserves one argument slot, which the bindString below fills at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        final Callable _callable = new FindFirstSpamPatternCallable(this, _statement);
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
    }

    @Override
    public final Object getEnabled(Continuation continuation) {
        // Matches only rows whose flag is exactly 1, which is what the adapters write for true.
        final String _sql = "SELECT * FROM spam_patterns WHERE is_enabled = 1 ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // That callable releases the query after its single run, so each getEnabled call acquires
        // a new one.
        final Callable _callable = new GetEnabledSpamPatternsCallable(this, _statement);
        return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
    }

    @Override
    public final Object incrementHitCount(String id, Continuation continuation) {
        // The id goes to DeleteByIdCallable2, which runs in a transaction like the other writes.
        final Callable _callable = new DeleteByIdCallable2(this, id);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object insert(SpamPatternEntity entity, Continuation continuation) {
        final Callable _callable = new SpamPatternInsertCallable(this, entity);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object insertAll(List entities, Continuation continuation) {
        // The callable for the whole list runs inside one transaction.
        final Callable _callable = new SpamPatternListInsertCallable(this, entities);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Flow observeAll() {
        final String _sql = "SELECT * FROM spam_patterns ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only changes to spam_patterns wake this flow; observeEnabled watches the same table.
        final String[] _tables = new String[]{"spam_patterns"};
        final Callable _callable = new ObserveAllSpamPatternsCallable(this, _statement);
        // The query stays with the callable across re-runs and is released in its finalize.
        return CoroutinesRoom.createFlow(database, false, _tables, _callable);
    }

    @Override
    public final Flow observeEnabled() {
        // Same filter and order as getEnabled, but delivered as a Flow that updates on each table
        // change.
        final String _sql = "SELECT * FROM spam_patterns WHERE is_enabled = 1 ORDER BY created_at DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final String[] _tables = new String[]{"spam_patterns"};
        final Callable _callable = new ObserveEnabledSpamPatternsCallable(this, _statement);
        return CoroutinesRoom.createFlow(database, false, _tables, _callable);
    }

    @Override
    public final Object toggleEnabled(String id, boolean enabled, Continuation continuation) {
        // Note the argument order: the flag comes before the id.
        final Callable _callable = new UpdateFlagAndIdCallable(this, enabled, id);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object update(SpamPatternEntity entity, Continuation continuation) {
        final Callable _callable = new SpamPatternUpdateCallable(this, entity);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }
}
