/*
 * Stores and reads notification records in the blocked_notifications table through Room. The
 * constructor compiles three reusable pieces against one RoomDatabase: an INSERT OR REPLACE
 * adapter for whole entities, a delete-by-id statement and a delete-everything statement. Each
 * suspend write wraps its work in a Callable that receives this DAO and hands it to
 * CoroutinesRoom.execute with the transaction flag set, so the write commits or rolls back as a
 * unit. observeAll returns a Flow that Room re-evaluates whenever blocked_notifications changes,
 * listing rows with the newest timestamp first.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdezo.smsmanager.data.db.dao.BlockedNotificationDao;
import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BlockedNotificationDaoImpl implements BlockedNotificationDao {
    public final RoomDatabase database;
    /**
     * With OR REPLACE, an insert that clashes with an existing key or unique value replaces that
     * row instead of failing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfBlockedNotificationEntity;
    public final SharedSQLiteStatement deleteById;
    public final SharedSQLiteStatement deleteAll;

    public BlockedNotificationDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        this.__insertionAdapterOfBlockedNotificationEntity = new EntityInsertionAdapter<BlockedNotificationEntity>(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `blocked_notifications` (`id`,`package_name`,`app_label`,`title`,`text`,`reason`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, BlockedNotificationEntity entity) {
                // Id and package name are bound with bindString and have no null branch, unlike
                // positions 3 to 5, so the entity must supply both.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getPackageName());
                // App label, title and text may be absent; a null becomes SQL NULL at its position
                // instead of a string.
                if (entity.getAppLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAppLabel());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getText());
                }
                // Reason and timestamp fill positions 6 and 7, matching the column list in createQuery().
                // Any new column must be added to both places in the same order.
                statement.bindString(6, entity.getReason());
                statement.bindLong(7, entity.getTimestamp());
            }
        };
        // SharedSQLiteStatement compiles the SQL once and lends the same statement out on acquire,
        // so repeated deletes reuse it; the one placeholder takes the id.
        this.deleteById = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                final String _query = "DELETE FROM blocked_notifications WHERE id = ?";
                return _query;
            }
        };
        this.deleteAll = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                final String _query = "DELETE FROM blocked_notifications";
                return _query;
            }
        };
    }

    @Override
    public final Object clearAll(Continuation continuation) {
        // The Object return follows the Kotlin suspend convention: the caller gets either the
        // result or a suspension marker, and the continuation resumes it later.
        final Callable _callable = new DeleteAllCallable(this);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object delete(String id, Continuation continuation) {
        final Callable _callable = new DeleteByKeyCallable(this, id);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Object insert(BlockedNotificationEntity entity, Continuation continuation) {
        final Callable _callable = new BlockedNotificationInsertCallable(this, entity);
        return CoroutinesRoom.execute(database, true, _callable, continuation);
    }

    @Override
    public final Flow observeAll() {
        final String _sql = "SELECT * FROM blocked_notifications ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only changes to this table trigger a fresh query; writes to other tables leave the flow
        // quiet.
        final String[] _tables = new String[]{"blocked_notifications"};
        final Callable _callable = new BlockedNotificationQueryCallable(this, _statement);
        // false means each re-run reads without wrapping the query in a transaction.
        return CoroutinesRoom.createFlow(database, false, _tables, _callable);
    }
}
