/*
 * Room data-access implementation for the call_block_rules table. The constructor prepares one
 * insertion adapter and two shared DELETE statements, and each public method wraps its work in a
 * Callable from this package before passing it to CoroutinesRoom. Writes pass true for the
 * transaction flag, and their callables also open a transaction of their own. Reads acquire a
 * RoomSQLiteQuery and hand it to a callable responsible for it. observeRules returns a Flow tied
 * to the call_block_rules table, while the other methods suspend and complete once.
 */
package app.data;

import com.evdezo.smsmanager.data.db.dao.CallBlockRuleDao;
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class CallBlockRuleDaoImpl implements CallBlockRuleDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CallBlockRuleEntity> __insertionAdapterOfCallBlockRuleEntity;
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CallBlockRuleDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCallBlockRuleEntity = new EntityInsertionAdapter<CallBlockRuleEntity>(database) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, so a new entity built with id 0
                // is stored without an explicit key value. Under INSERT OR ABORT, a constraint
                // violation aborts the statement and raises an error.
                return "INSERT OR ABORT INTO `call_block_rules` (`id`,`pattern`,`is_enabled`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CallBlockRuleEntity value) {
                // Bind positions 1 to 4 must match the column order in createQuery, and the
                // boolean is stored as 1 or 0.
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getPattern());
                statement.bindLong(3, value.isEnabled() ? 1L : 0L);
                statement.bindLong(4, value.getCreatedAt());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM call_block_rules WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM call_block_rules";
            }
        };
    }

    @Override
    public Object insert(CallBlockRuleEntity callBlockRuleEntity, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new InsertCallBlockRuleTask(this, callBlockRuleEntity), continuation);
    }

    @Override
    public Object delete(long ruleId, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteCallBlockRuleTask(this, ruleId), continuation);
    }

    @Override
    public Object clearAll(kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteAllCallBlockRulesTask(this), continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeRules() {
        // The query takes no parameters (count 0) and sorts the newest created_at first.
        // CallBlockRuleListQuery keeps it across flow re-runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM call_block_rules ORDER BY created_at DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"call_block_rules"}, new CallBlockRuleListQuery(this, query));
    }

    @Override
    public Object getEnabledRules(kotlin.coroutines.Continuation continuation) {
        // Only rows stored with is_enabled exactly 1 match, so any other non-zero value would be
        // left out even though the list reader treats it as enabled.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM call_block_rules WHERE is_enabled = 1", 0);
        return CoroutinesRoom.execute(this.__db, false, h4.b_2.a(), new GetCallBlockRulesCallable(this, query), continuation);
    }

    @Override
    public Object countByPattern(String pattern, kotlin.coroutines.Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM call_block_rules WHERE pattern = ?", 1);
        // The pattern is bound as a parameter, so the count is for exact string equality. The
        // acquire count of 1 matches the single placeholder.
        query.bindString(1, pattern);
        return CoroutinesRoom.execute(this.__db, false, h4.b_2.a(), new CountCallable(this, query), continuation);
    }
}
