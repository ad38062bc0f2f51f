/*
 * Implements AllowRuleDao for the allow_rules table on one RoomDatabase. The constructor prepares
 * two reusable SQL pieces: an insert adapter and a clear-all statement. Each DAO method wraps its
 * work in a Callable or query object, which reaches those pieces through the public fields, and
 * hands it with the coroutine continuation to the androidx.room.v_2 helpers. Inserts, deletes and
 * the clear run in the callables' own transactions. Reads go through query objects built from a
 * freshly acquired RoomSQLiteQuery per call.
 */
package app.data;

import android.os.CancellationSignal;

import com.evdezo.smsmanager.data.db.dao.AllowRuleDao;
import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity;

import java.util.List;

public final class AllowRuleDaoImpl implements AllowRuleDao {
    public final androidx.room.RoomDatabase database;
    /**
     * Shared with AllowRuleListInsertCallable, which calls insertAndReturnIdsList on it inside a
     * transaction.
     */
    public final androidx.room.EntityInsertionAdapter insertAdapter;
    public final androidx.room.SharedSQLiteStatement clearAllStatement;

    public AllowRuleDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a rule that hits a unique constraint of an existing row
                // replaces that row instead of failing the batch.
                return "INSERT OR REPLACE INTO `allow_rules` (`id`,`pattern`,`name`,`is_enabled`,`created_at`,`updated_at`,`description`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
                AllowRuleEntity entity = (AllowRuleEntity) value;
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getPattern());
                statement.bindString(3, entity.getName());
                // Booleans are stored as 1 or 0, which the is_enabled = 1 filter in getEnabled
                // relies on.
                statement.bindLong(4, (long) (entity.isEnabled() ? 1 : 0));
                statement.bindLong(5, entity.getCreatedAt());
                statement.bindLong(6, entity.getUpdatedAt());
                statement.bindString(7, entity.getDescription());
            }
        };
        this.clearAllStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM allow_rules";
            }
        };
    }

    @Override
    public Object insertAll(List rules, kotlin.coroutines.Continuation $completion) {
        return androidx.room.v_2.c(this.database, new AllowRuleListInsertCallable(this, rules), $completion);
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation $completion) {
        // Newest rules come first, by created_at descending, and the query is acquired with 0 bind
        // arguments.
        return androidx.room.v_2.b(this.database, h4.b_2.a(), new AllowRuleSnapshotQuery(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM allow_rules ORDER BY created_at DESC", 0)), $completion);
    }

    @Override
    public Object getEnabled(kotlin.coroutines.Continuation $completion) {
        return androidx.room.v_2.b(this.database, h4.b_2.a(), new AllowRuleFetchQuery(this, androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM allow_rules WHERE is_enabled = 1 ORDER BY created_at DESC", 0)), $completion);
    }

    @Override
    public Object deleteByIds(List ids, kotlin.coroutines.Continuation $completion) {
        return androidx.room.v_2.c(this.database, new DeleteAllowRulesByIdTask(this, ids), $completion);
    }

    @Override
    public Object clearAll(kotlin.coroutines.Continuation $completion) {
        return androidx.room.v_2.c(this.database, new ClearAllRulesCallable(this), $completion);
    }
}
