/*
 * Implements the spam-feedback DAO over the spam_feedback table, where each row records a message
 * id, a spam or not-spam flag, a timestamp and a source. Writes go through the insertion adapter
 * and the DELETE statement held as fields; the insert Callables reach the adapter and database
 * through this DAO. Each read method builds a RoomSQLiteQuery, binds any limit or message id, and
 * hands it with a cancellation signal to a Callable executed outside a transaction.
 */
package app.data;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evdezo.smsmanager.data.db.dao.SpamFeedbackDao;
import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity;

import java.util.List;

@SuppressWarnings("unchecked")
public final class SpamFeedbackDaoImpl implements SpamFeedbackDao {
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so an entity that clashes with an existing row on a unique key
   * replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<SpamFeedbackEntity> __insertionAdapterOfSpamFeedbackEntity;

  /**
   * DELETE with no WHERE clause, removing every feedback row.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  public SpamFeedbackDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpamFeedbackEntity = new EntityInsertionAdapter<SpamFeedbackEntity>(__db) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `spam_feedback` (`id`,`message_id`,`is_spam`,`timestamp`,`source`) VALUES (?,?,?,?,?)";
      }

      @Override
      public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final SpamFeedbackEntity entity) {
        // Bind order follows the column list: id, message id, spam flag, timestamp, source.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getMessageId());
        // Spam is stored as 1 and not-spam as 0, which the is_spam filters in the read queries
        // below rely on.
        final int _tmp = entity.isSpam() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getTimestamp());
        statement.bindString(5, entity.getSource());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final String _query = "DELETE FROM spam_feedback";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SpamFeedbackEntity feedback, final kotlin.coroutines.Continuation $completion) {
    // Resolves to the row id that InsertSpamFeedbackCallable returns.
    return CoroutinesRoom.execute(__db, true, new InsertSpamFeedbackCallable(this, feedback),
        $completion);
  }

  @Override
  public Object insertAll(final List feedbacks,
      final kotlin.coroutines.Continuation $completion) {
    // The whole list goes into one Callable and resolves to one row id per inserted entity.
    return CoroutinesRoom.execute(__db, true, new InsertSpamFeedbacksCallable(this, feedbacks),
        $completion);
  }

  @Override
  public Object clearAll(final kotlin.coroutines.Continuation $completion) {
    // Runs as a write transaction with only the DAO as input.
    return CoroutinesRoom.execute(__db, true, new SpamFeedbackDeleteAllCallable(this), $completion);
  }

  @Override
  public Object getSpamFeedback(final int limit,
      final kotlin.coroutines.Continuation $completion) {
    // Spam entries, newest first. limit fills the one placeholder, so a limit of 20 gives at most
    // 20 rows; in SQLite a negative limit removes the cap.
    final String _sql = "SELECT * FROM spam_feedback WHERE is_spam = 1 ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SpamFeedbackQueryAllCallableB(this, _statement),
        $completion);
  }

  @Override
  public Object getHamFeedback(final int limit,
      final kotlin.coroutines.Continuation $completion) {
    // Same shape as getSpamFeedback, but for rows with is_spam = 0.
    final String _sql = "SELECT * FROM spam_feedback WHERE is_spam = 0 ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SpamFeedbackQueryAllCallableC(this, _statement),
        $completion);
  }

  @Override
  public Object getRecent(final int limit,
      final kotlin.coroutines.Continuation $completion) {
    // Both kinds of feedback, newest first, capped by limit.
    final String _sql = "SELECT * FROM spam_feedback ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SpamFeedbackQueryAllCallable(this, _statement),
        $completion);
  }

  @Override
  public Object getSpamCount(final kotlin.coroutines.Continuation $completion) {
    // COUNT(*) always yields exactly one row, with 0 for an empty match.
    final String _sql = "SELECT COUNT(*) FROM spam_feedback WHERE is_spam = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RowCountQuery(this, _statement),
        $completion);
  }

  @Override
  public Object getHamCount(final kotlin.coroutines.Continuation $completion) {
    final String _sql = "SELECT COUNT(*) FROM spam_feedback WHERE is_spam = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new RowCountQuery2(this, _statement),
        $completion);
  }

  @Override
  public Object getUserSpamMessageIds(final kotlin.coroutines.Continuation $completion) {
    // Message ids of spam entries whose source is exactly 'USER'; entries from any other source
    // are left out.
    final String _sql = "SELECT message_id FROM spam_feedback WHERE is_spam = 1 AND source = 'USER'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PatternListQuery2(this, _statement),
        $completion);
  }

  @Override
  public Object getNotSpamMessageIds(final kotlin.coroutines.Continuation $completion) {
    // Message ids of every not-spam entry, whatever its source.
    final String _sql = "SELECT message_id FROM spam_feedback WHERE is_spam = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PatternListQuery(this, _statement),
        $completion);
  }

  @Override
  public Object getByMessageId(final String messageId,
      final kotlin.coroutines.Continuation $completion) {
    // Filters on message_id, bound as the only parameter; false means no transaction is opened for
    // the read.
    final String _sql = "SELECT * FROM spam_feedback WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messageId);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SpamFeedbackQuerySingleCallable(this, _statement),
        $completion);
  }
}
