package app.data;

import com.evdezo.smsmanager.data.db.dao.CallBlockRuleDao;
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Data access for call_block_rules. Each write runs in a task that opens and closes its own
 * transaction.
 */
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
                // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid. A nonzero id
                // is inserted as given, and a clash aborts the insert.
                return "INSERT OR ABORT INTO `call_block_rules` (`id`,`pattern`,`is_enabled`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(k4.k_2 statement, CallBlockRuleEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getPattern());
                // Stored as 1 or 0, which is what the is_enabled = 1 filter in getEnabledRules
                // relies on.
                statement.bindLong(3, value.isEnabled() ? 1L : 0L);
                statement.bindLong(4, value.getCreatedAt());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // The single placeholder takes the rule id, bound by DeleteCallBlockRuleTask.
                return "DELETE FROM call_block_rules WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Has no condition, so every rule is removed.
                return "DELETE FROM call_block_rules";
            }
        };
    }

    @Override
    public Object insert(CallBlockRuleEntity callBlockRuleEntity, i7.e_2 continuation) {
        return CoroutinesRoom.c(this.__db, new InsertCallBlockRuleTask(this, callBlockRuleEntity), continuation);
    }

    @Override
    public Object delete(long ruleId, i7.e_2 continuation) {
        return CoroutinesRoom.c(this.__db, new DeleteCallBlockRuleTask(this, ruleId), continuation);
    }

    @Override
    public Object clearAll(i7.e_2 continuation) {
        return CoroutinesRoom.c(this.__db, new DeleteAllCallBlockRulesTask(this), continuation);
    }

    @Override
    public e8.i_2 observeRules() {
        // Newest rules come first by created_at.
        RoomSQLiteQuery query = RoomSQLiteQuery.h(0, "SELECT * FROM call_block_rules ORDER BY created_at DESC");
        // The flow reruns the query whenever call_block_rules changes. Its callable keeps the
        // statement across runs.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"call_block_rules"}, new CallBlockRuleListQuery(this, query));
    }

    @Override
    public Object getEnabledRules(i7.e_2 continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.h(0, "SELECT * FROM call_block_rules WHERE is_enabled = 1");
        return CoroutinesRoom.b(this.__db, h4.b_2.a(), new GetCallBlockRulesCallable(this, query), continuation);
    }

    @Override
    public Object countByPattern(String pattern, i7.e_2 continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.h(1, "SELECT COUNT(*) FROM call_block_rules WHERE pattern = ?");
        // Bound as a value, so the pattern is compared for exact equality.
        query.bindString(1, pattern);
        return CoroutinesRoom.b(this.__db, h4.b_2.a(), new CountCallable(this, query), continuation);
    }
}
