/*
 * Stores, updates and queries message rows (thread, address, body, status, spam fields, attachment
 * data) in a Room-managed `messages` table. The constructor prepares two entity adapters and a set
 * of shared SQL statements, all tied to the one database held in a field. Each public method
 * follows one of three patterns. A write wraps its arguments in a callable that receives `this`
 * and runs through CoroutinesRoom.execute inside a transaction. A one-shot read acquires a
 * RoomSQLiteQuery, binds its parameters by position, and runs it without a transaction but with a
 * cancellation signal. An observe method turns a query into a Flow that reruns when the messages
 * table changes. Positional bindings must keep the same order as their placeholders, so any change
 * to the SQL must be matched in the code that binds it.
 */
package com.evdezo.smsmanager.data.db.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdezo.smsmanager.data.db.entity.MessageEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link MessageDao}: holds the prepared statements and
 * runs each query through a callable on the database's coroutine executor.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * The Room database behind every adapter, shared statement and query in this class; every
     * callable is built with this instance, so all of them run against the same database.
     */
    public final RoomDatabase database;
    /**
     * Writes a whole message row with INSERT OR REPLACE, so an entity whose unique key collides
     * with an existing row replaces that row instead of making the insert fail.
     */
    public final EntityInsertionAdapter messageInsertionAdapter;
    /**
     * Rewrites every column of the row whose id equals the entity's id; UPDATE OR ABORT makes a
     * constraint violation fail the statement and undo its changes rather than skip or replace the
     * row.
     */
    public final EntityDeletionOrUpdateAdapter messageUpdateAdapter;
    /**
     * Each shared statement is compiled once and reused; Room hands the compiled statement to one
     * caller at a time, and that caller binds its own parameters before each run.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteByThreadIdStatement;
    public final SharedSQLiteStatement markAsReadStatement;
    public final SharedSQLiteStatement markThreadAsReadStatement;
    public final SharedSQLiteStatement markStaleUnreadReadStatement;
    public final SharedSQLiteStatement updateSpamStatusForThreadStatement;
    public final SharedSQLiteStatement updateThreadStatusStatement;
    public final SharedSQLiteStatement updateSpamStatusForThreadOnlyStatement;
    public final SharedSQLiteStatement clearSpamForThreadStatement;
    public final SharedSQLiteStatement blockThreadStatement;
    public final SharedSQLiteStatement resetClassificationsStatement;
    public final SharedSQLiteStatement updateSpamStatusStatement;

    /**
     * Only builds adapters and statements; Room reads each one's SQL through createQuery when the
     * statement is first needed, so constructing the DAO does not itself touch the database.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        messageInsertionAdapter = new EntityInsertionAdapter<MessageEntity>(database) {
            @Override
            public final String createQuery() {
                // The 24 column names and the 24 placeholders are in the order bind() fills them;
                // adding or moving a column means changing the list, the placeholders and bind()
                // together.
                return "INSERT OR REPLACE INTO `messages` (`id`,`thread_id`,`address`,`contact_name`,`body`,`type`,`status`,`timestamp`,`dateSent`,`read`,`locked`,`errorCode`,`seen`,`is_spam`,`spam_score`,`spam_reason`,`mmsSubject`,`mmsContentType`,`attachmentUri`,`attachmentMimeType`,`attachmentSize`,`attachmentFileName`,`sub_id`,`date_delivered`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, MessageEntity entity) {
                // Indices are 1-based and follow the column list: 1 is id, 2 is thread_id, 3 is
                // address. These three, along with type and status, are bound with bindString and
                // no null check.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getThreadId());
                statement.bindString(3, entity.getAddress());
                // A nullable text field is bound as SQL NULL rather than as some placeholder text,
                // so an absent contact name stays NULL in the table; the same pattern repeats for
                // each nullable column below.
                if (entity.getContactName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContactName());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBody());
                }
                statement.bindString(6, entity.getType());
                statement.bindString(7, entity.getStatus());
                statement.bindLong(8, entity.getTimestamp());
                statement.bindLong(9, entity.getDateSent());
                // SQLite has no boolean type, so read, locked, seen and is_spam are stored as 1
                // for true and 0 for false; the read = 0 and MAX(is_spam) queries below depend on
                // that encoding.
                statement.bindLong(10, (long) (entity.getRead() ? 1 : 0));
                statement.bindLong(11, (long) (entity.getLocked() ? 1 : 0));
                statement.bindLong(12, entity.getErrorCode());
                statement.bindLong(13, (long) (entity.getSeen() ? 1 : 0));
                statement.bindLong(14, (long) (entity.isSpam() ? 1 : 0));
                // spam_score is bound as a double, and the statements below reset it to 0.0.
                statement.bindDouble(15, entity.getSpamScore());
                if (entity.getSpamReason() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getSpamReason());
                }
                if (entity.getMmsSubject() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getMmsSubject());
                }
                if (entity.getMmsContentType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getMmsContentType());
                }
                if (entity.getAttachmentUri() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getAttachmentUri());
                }
                if (entity.getAttachmentMimeType() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getAttachmentMimeType());
                }
                statement.bindLong(21, entity.getAttachmentSize());
                if (entity.getAttachmentFileName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getAttachmentFileName());
                }
                // subId is a boxed Integer: null becomes SQL NULL, otherwise its int value is
                // widened to a long, so 2 is stored as 2.
                if (entity.getSubId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getSubId().intValue());
                }
                // date_delivered is always bound as a number, so this adapter never writes NULL
                // there.
                statement.bindLong(24, entity.getDateDelivered());
            }
        };
        messageUpdateAdapter = new EntityDeletionOrUpdateAdapter<MessageEntity>(database) {
            @Override
            public final String createQuery() {
                // Sets the same 24 columns as the insert and adds a 25th placeholder for WHERE id
                // = ?; id is also set to the entity's own id, so the matched row is rewritten in
                // place.
                return "UPDATE OR ABORT `messages` SET `id` = ?,`thread_id` = ?,`address` = ?,`contact_name` = ?,`body` = ?,`type` = ?,`status` = ?,`timestamp` = ?,`dateSent` = ?,`read` = ?,`locked` = ?,`errorCode` = ?,`seen` = ?,`is_spam` = ?,`spam_score` = ?,`spam_reason` = ?,`mmsSubject` = ?,`mmsContentType` = ?,`attachmentUri` = ?,`attachmentMimeType` = ?,`attachmentSize` = ?,`attachmentFileName` = ?,`sub_id` = ?,`date_delivered` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, MessageEntity entity) {
                // Positions 1 to 24 mirror the insertion bind exactly, and only the trailing WHERE
                // parameter is new; keep the two bind bodies in step when editing either one.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getThreadId());
                statement.bindString(3, entity.getAddress());
                if (entity.getContactName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getContactName());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBody());
                }
                statement.bindString(6, entity.getType());
                statement.bindString(7, entity.getStatus());
                statement.bindLong(8, entity.getTimestamp());
                statement.bindLong(9, entity.getDateSent());
                statement.bindLong(10, (long) (entity.getRead() ? 1 : 0));
                statement.bindLong(11, (long) (entity.getLocked() ? 1 : 0));
                statement.bindLong(12, entity.getErrorCode());
                statement.bindLong(13, (long) (entity.getSeen() ? 1 : 0));
                statement.bindLong(14, (long) (entity.isSpam() ? 1 : 0));
                statement.bindDouble(15, entity.getSpamScore());
                if (entity.getSpamReason() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getSpamReason());
                }
                if (entity.getMmsSubject() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getMmsSubject());
                }
                if (entity.getMmsContentType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getMmsContentType());
                }
                if (entity.getAttachmentUri() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getAttachmentUri());
                }
                if (entity.getAttachmentMimeType() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getAttachmentMimeType());
                }
                statement.bindLong(21, entity.getAttachmentSize());
                if (entity.getAttachmentFileName() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getAttachmentFileName());
                }
                if (entity.getSubId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getSubId().intValue());
                }
                statement.bindLong(24, entity.getDateDelivered());
                // WHERE `id` = ?
                statement.bindString(25, entity.getId());
            }
        };
        // Removes the rows whose id equals the single bound value.
        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM messages WHERE id = ?";
            }
        };
        // Removes every row of one thread; the single parameter is thread_id.
        deleteByThreadIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM messages WHERE thread_id = ?";
            }
        };
        // Changes only the read flag; seen and the other columns are left untouched.
        markAsReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "UPDATE messages SET read = 1 WHERE id = ?";
            }
        };
        // Marks every message in the thread read, whatever its status, including blocked, spam and
        // outgoing rows.
        markThreadAsReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "UPDATE messages SET read = 1 WHERE thread_id = ?";
            }
        };
        // A row is marked read only if it is unread, its timestamp is before the bound cutoff, its
        // status is RECEIVED, BLOCKED or SPAM, and its id matches 'sys_%'. In LIKE, _ matches any
        // one character and ASCII letters match regardless of case, so the pattern accepts any id
        // of four or more characters starting with sys. For example, a cutoff of 1000 updates an
        // unread RECEIVED row sys_5 with timestamp 999, but not one with timestamp 1000.
        markStaleUnreadReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "\n        UPDATE messages SET read = 1\n        WHERE read = 0\n          AND timestamp < ?\n          AND status IN ('RECEIVED', 'BLOCKED', 'SPAM')\n          AND id LIKE 'sys_%'\n    ";
            }
        };
        // Parameters in order are is_spam, spam_score, spam_reason, status, thread_id, address. A
        // row matches by thread or by address, and rows whose status is SENT, DELIVERED or QUEUED
        // are excluded, so this statement never reclassifies those outgoing messages.
        updateSpamStatusForThreadStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "\n        UPDATE messages SET is_spam = ?, spam_score = ?, spam_reason = ?, status = ?\n        WHERE (thread_id = ? OR address = ?)\n          AND status NOT IN ('SENT', 'DELIVERED', 'QUEUED')\n    ";
            }
        };
        // Uses the same thread-or-address match and the same outgoing exclusion as the statement
        // above, but changes only status; the bind order is status, thread_id, address.
        updateThreadStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "\n        UPDATE messages SET status = ?\n        WHERE (thread_id = ? OR address = ?)\n          AND status NOT IN ('SENT', 'DELIVERED', 'QUEUED')\n    ";
            }
        };
        // Matches by thread_id alone and also leaves DRAFT and FAILED rows untouched, a wider
        // exclusion than the thread-or-address statements. The parameter order is is_spam,
        // spam_score, spam_reason, status, thread_id.
        updateSpamStatusForThreadOnlyStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "\n        UPDATE messages SET is_spam = ?, spam_score = ?, spam_reason = ?, status = ?\n        WHERE thread_id = ?\n          AND status NOT IN ('SENT', 'DELIVERED', 'QUEUED', 'DRAFT', 'FAILED')\n    ";
            }
        };
        // Sets the spam fields to 0, 0.0 and NULL on the same rows the thread-only spam update
        // would touch. Status takes the first bound value and thread_id the second.
        clearSpamForThreadStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "\n        UPDATE messages SET status = ?, is_spam = 0, spam_score = 0.0, spam_reason = NULL\n        WHERE thread_id = ?\n          AND status NOT IN ('SENT', 'DELIVERED', 'QUEUED', 'DRAFT', 'FAILED')\n    ";
            }
        };
        // Sets matching non-outgoing rows to BLOCKED and binds thread_id, then address; the spam
        // fields keep their current values.
        blockThreadStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "\n        UPDATE messages SET status = 'BLOCKED'\n        WHERE (thread_id = ? OR address = ?)\n          AND status NOT IN ('SENT', 'DELIVERED', 'QUEUED')\n    ";
            }
        };
        // Takes no parameters and acts on the whole table: every SPAM or BLOCKED row becomes
        // RECEIVED and has its spam fields cleared.
        resetClassificationsStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "UPDATE messages SET status = 'RECEIVED', is_spam = 0, spam_score = 0.0, spam_reason = NULL WHERE status IN ('SPAM', 'BLOCKED')";
            }
        };
        // The fourth placeholder is a condition. When it binds a non-zero value, status becomes
        // SPAM; otherwise the row keeps its status. For example, binding 0, 0.2, NULL, 0 and id m1
        // updates m1's score and clears its flag and reason while a RECEIVED status stays
        // RECEIVED; binding 1 in fourth place sets SPAM. The parameter order is is_spam,
        // spam_score, spam_reason, condition, id.
        updateSpamStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "UPDATE messages SET is_spam = ?, spam_score = ?, spam_reason = ?, status = CASE WHEN ? THEN 'SPAM' ELSE status END WHERE id = ?";
            }
        };
    }

    /**
     * Each write method uses CoroutinesRoom.execute with inTransaction true, so its callable runs
     * inside one transaction on Room's executor and the suspended caller resumes with the result.
     * Here threadId and address reach the callable in that order.
     */
    @Override
    public final Object blockThread(String threadId, String address, Continuation continuation) {
        DeleteMessagesByArgs callable = new DeleteMessagesByArgs(this, threadId, address);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Counts the rows currently classified SPAM or BLOCKED; COUNT(*) returns one row holding 0 on
     * an empty table. Read methods pass inTransaction false and a cancellation signal, so Room can
     * cancel the running SQLite query when the calling coroutine is cancelled.
     */
    @Override
    public final Object countFiltered(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM messages WHERE status IN ('SPAM', 'BLOCKED')", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FirstLongQuery callable = new FirstLongQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * The id goes into a callable built on this DAO, and that callable runs in its own
     * transaction.
     */
    @Override
    public final Object deleteById(String id, Continuation continuation) {
        DeleteByKeyOne callable = new DeleteByKeyOne(this, id);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The id list is handed to the callable without being checked here; because everything runs in
     * one transaction, the call either commits as a whole or is rolled back.
     */
    @Override
    public final Object deleteByIds(List ids, Continuation continuation) {
        DeleteMessagesByIds callable = new DeleteMessagesByIds(this, ids);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object deleteByThreadId(String threadId, Continuation continuation) {
        DeleteByKeyTwo callable = new DeleteByKeyTwo(this, threadId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Matches a message in the same thread with an identical body and a timestamp inside the
     * range; BETWEEN includes both ends, so start 1000 and end 2000 match timestamps 1000 and
     * 2000. When several rows match, only the newest id is returned; with no match, the query
     * yields no row.
     */
    @Override
    public final Object findDuplicate(String threadId, String body, long startTimestamp, long endTimestamp,
            Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT id FROM messages WHERE thread_id = ? AND body = ? AND timestamp BETWEEN ? AND ? ORDER BY timestamp DESC LIMIT 1", 4);
        query.bindString(1, threadId);
        query.bindString(2, body);
        query.bindLong(3, startTimestamp);
        query.bindLong(4, endTimestamp);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FirstStringQuery callable = new FirstStringQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * The timestamp must be equal, so the ordering only chooses between rows that share it. A null
     * body binds NULL, and body = NULL is never true in SQL, so such a call matches no row.
     */
    @Override
    public final Object findExactDuplicate(String threadId, String body, long timestamp, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT id FROM messages WHERE thread_id = ? AND body = ? AND timestamp = ? ORDER BY timestamp DESC LIMIT 1", 3);
        query.bindString(1, threadId);
        if (body == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, body);
        }
        query.bindLong(3, timestamp);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FirstStringQueryAlt callable = new FirstStringQueryAlt(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Uses the same inclusive range search as findDuplicate, but only rows whose status is SENT,
     * DELIVERED, QUEUED, FAILED or DRAFT count.
     */
    @Override
    public final Object findOutgoingDuplicate(String threadId, String body, long startTimestamp, long endTimestamp,
            Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT id FROM messages WHERE thread_id = ? AND body = ? AND timestamp BETWEEN ? AND ? AND status IN ('SENT','DELIVERED','QUEUED','FAILED','DRAFT') ORDER BY timestamp DESC LIMIT 1", 4);
        query.bindString(1, threadId);
        query.bindString(2, body);
        query.bindLong(3, startTimestamp);
        query.bindLong(4, endTimestamp);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FirstStringQuerySecond callable = new FirstStringQuerySecond(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Returns the whole thread newest first; observeByThreadId returns the same rows oldest first.
     */
    @Override
    public final Object getAllByThreadId(String threadId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE thread_id = ? ORDER BY timestamp DESC", 1);
        query.bindString(1, threadId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListQuery callable = new MessageListQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Builds one summary row per thread over every message, including BLOCKED and SPAM ones.
     * address and contactName take the thread's MAX string, a lexical maximum rather than the
     * latest value, while lastMessage comes from a correlated subquery that picks the newest body.
     * isSpam is 1 if any message has is_spam set, and isBlocked is 1 if any message is BLOCKED.
     * For example, a thread of three messages with two unread and one BLOCKED gives unreadCount 2,
     * messageCount 3 and isBlocked 1.
     */
    @Override
    public final Object getAllConversations(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT\n            thread_id as threadId,\n            MAX(address) as address,\n            MAX(contact_name) as contactName,\n            (SELECT m2.body FROM messages m2\n                WHERE m2.thread_id = messages.thread_id\n                ORDER BY m2.timestamp DESC LIMIT 1) as lastMessage,\n            MAX(timestamp) as lastMessageTimestamp,\n            SUM(CASE WHEN read = 0 THEN 1 ELSE 0 END) as unreadCount,\n            COUNT(*) as messageCount,\n            MAX(is_spam) as isSpam,\n            MAX(CASE WHEN status = 'BLOCKED' THEN 1 ELSE 0 END) as isBlocked\n        FROM messages\n        GROUP BY thread_id\n        ORDER BY lastMessageTimestamp DESC\n    ", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageSummaryQuery callable = new MessageSummaryQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Has no ORDER BY, so rows come back in whatever order SQLite produces.
     */
    @Override
    public final Object getAllMessages(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListFetcher callable = new MessageListFetcher(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Pages over newest-first order: limit 50 with offset 100 returns the 101st to 150th newest
     * messages. In SQLite a negative limit means no limit.
     */
    @Override
    public final Object getAllMessagesPaged(int limit, int offset, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages ORDER BY timestamp DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListLoader callable = new MessageListLoader(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Applies the same 'sys_%' LIKE pattern as the stale-unread statement, with _ matching any
     * single character; getNonSysMessages uses NOT LIKE on the same pattern to select the opposite
     * set.
     */
    @Override
    public final Object getAllSysIds(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM messages WHERE id LIKE 'sys_%'", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        StringListCallable callable = new StringListCallable(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Uses the same limit and offset paging as getAllMessagesPaged, applied only to BLOCKED rows.
     */
    @Override
    public final Object getBlockedMessages(int limit, int offset, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE status = 'BLOCKED' ORDER BY timestamp DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListReader callable = new MessageListReader(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * An id that is not present yields an empty result.
     */
    @Override
    public final Object getById(String id, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ?", 1);
        query.bindString(1, id);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageEntityGetQuery callable = new MessageEntityGetQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Pages within one thread newest first; an offset past the end returns an empty list.
     */
    @Override
    public final Object getByThreadId(String threadId, int limit, int offset, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE thread_id = ? ORDER BY timestamp DESC LIMIT ? OFFSET ?", 3);
        query.bindString(1, threadId);
        query.bindLong(2, limit);
        query.bindLong(3, offset);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListQuery3 callable = new MessageListQuery3(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Unlike getAllConversations, the outer WHERE drops BLOCKED and SPAM rows before grouping. A
     * thread whose messages are all blocked or spam therefore does not appear, and messageCount,
     * unreadCount and lastMessageTimestamp cover only the remaining rows. For example, a thread
     * with two RECEIVED rows and one SPAM row reports messageCount 2. The subquery skips those
     * rows as well, so lastMessage is the newest remaining body.
     */
    @Override
    public final Object getConversations(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT\n            thread_id as threadId,\n            MAX(address) as address,\n            MAX(contact_name) as contactName,\n            (SELECT m2.body FROM messages m2\n                WHERE m2.thread_id = messages.thread_id\n                  AND m2.status NOT IN ('BLOCKED', 'SPAM')\n                ORDER BY m2.timestamp DESC LIMIT 1) as lastMessage,\n            MAX(timestamp) as lastMessageTimestamp,\n            SUM(CASE WHEN read = 0 AND status NOT IN ('BLOCKED', 'SPAM') THEN 1 ELSE 0 END) as unreadCount,\n            COUNT(*) as messageCount,\n            MAX(is_spam) as isSpam,\n            MAX(CASE WHEN status = 'BLOCKED' THEN 1 ELSE 0 END) as isBlocked\n        FROM messages\n        WHERE status NOT IN ('BLOCKED', 'SPAM')\n        GROUP BY thread_id\n        ORDER BY lastMessageTimestamp DESC\n    ", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListQueryNoFinalize callable = new MessageListQueryNoFinalize(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Ascending order with LIMIT 1 returns the thread's oldest message by timestamp.
     */
    @Override
    public final Object getFirstMessage(String threadId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE thread_id = ? ORDER BY timestamp ASC LIMIT 1", 1);
        query.bindString(1, threadId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageEntityFirstQuery callable = new MessageEntityFirstQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Only SENT or QUEUED rows count, so a newer DELIVERED or FAILED message is passed over.
     */
    @Override
    public final Object getLastOutgoingInThread(String threadId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT * FROM messages\n        WHERE thread_id = ? AND status IN ('SENT', 'QUEUED')\n        ORDER BY timestamp DESC LIMIT 1\n    ", 1);
        query.bindString(1, threadId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageEntityFindQuery callable = new MessageEntityFindQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Counts every row in the table; on an empty table the single result row holds 0.
     */
    @Override
    public final Object getMessageCount(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM messages", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        FirstLongReader callable = new FirstLongReader(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Returns every row whose id does not match 'sys_%', the opposite set to getAllSysIds.
     */
    @Override
    public final Object getNonSysMessages(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id NOT LIKE 'sys_%'", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListQueryAlt callable = new MessageListQueryAlt(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Uses the same limit and offset paging, applied only to SPAM rows.
     */
    @Override
    public final Object getSpamMessages(int limit, int offset, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE status = 'SPAM' ORDER BY timestamp DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageListQuerySecond callable = new MessageListQuerySecond(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Its WHERE clause is the same as markStaleUnreadReadStatement's, so with the same cutoff it
     * lists the ids that statement would mark read at the moment this query runs. The read and the
     * later write are separate calls, so rows can change in between.
     */
    @Override
    public final Object getStaleUnreadSysIds(long cutoffTimestamp, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT id FROM messages\n        WHERE read = 0\n          AND timestamp < ?\n          AND status IN ('RECEIVED', 'BLOCKED', 'SPAM')\n          AND id LIKE 'sys_%'\n    ", 1);
        query.bindLong(1, cutoffTimestamp);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        StringListQuery callable = new StringListQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Returns the thread's unread rows with no ORDER BY, so their order is not fixed.
     */
    @Override
    public final Object getUnreadByThreadId(String threadId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE thread_id = ? AND read = 0", 1);
        query.bindString(1, threadId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageEntityListQueryReleasing callable = new MessageEntityListQueryReleasing(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Uses the same match as findOutgoingDuplicate but returns only whether such a row exists.
     * EXISTS always yields one row holding 1 or 0, and a null body yields 0 because body = NULL is
     * never true.
     */
    @Override
    public final Object hasOutgoingDuplicate(String threadId, String body, long startTimestamp, long endTimestamp,
            Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT EXISTS(SELECT 1 FROM messages WHERE thread_id = ? AND body = ? AND timestamp BETWEEN ? AND ? AND status IN ('SENT','DELIVERED','QUEUED','FAILED','DRAFT'))", 4);
        query.bindString(1, threadId);
        if (body == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, body);
        }
        query.bindLong(3, startTimestamp);
        query.bindLong(4, endTimestamp);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        ExistsCallable callable = new ExistsCallable(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Inserts the entity through a callable that runs in a transaction.
     */
    @Override
    public final Object insert(MessageEntity entity, Continuation continuation) {
        InsertMessageCallable callable = new InsertMessageCallable(this, entity);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The whole batch runs in one transaction, so a failure partway through is rolled back and
     * none of the batch stays written.
     */
    @Override
    public final Object insertAll(List messages, Continuation continuation) {
        MessageBatchInsert callable = new MessageBatchInsert(this, messages);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object markAsRead(String id, Continuation continuation) {
        DeleteByKeyThree callable = new DeleteByKeyThree(this, id);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The cutoff reaches the callable as a long and is compared against stored timestamps, so it
     * must use the same units as the timestamp column.
     */
    @Override
    public final Object markStaleUnreadRead(long cutoffTimestamp, Continuation continuation) {
        DeleteMessageCallable callable = new DeleteMessageCallable(this, cutoffTimestamp);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object markThreadAsRead(String threadId, Continuation continuation) {
        DeleteByKeyFour callable = new DeleteByKeyFour(this, threadId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Uses the same SQL as getAllConversations, but createFlow registers the messages table, so
     * Room reruns the query and emits a fresh list after each change to that table.
     */
    @Override
    public final Flow observeAllConversations() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT\n            thread_id as threadId,\n            MAX(address) as address,\n            MAX(contact_name) as contactName,\n            (SELECT m2.body FROM messages m2\n                WHERE m2.thread_id = messages.thread_id\n                ORDER BY m2.timestamp DESC LIMIT 1) as lastMessage,\n            MAX(timestamp) as lastMessageTimestamp,\n            SUM(CASE WHEN read = 0 THEN 1 ELSE 0 END) as unreadCount,\n            COUNT(*) as messageCount,\n            MAX(is_spam) as isSpam,\n            MAX(CASE WHEN status = 'BLOCKED' THEN 1 ELSE 0 END) as isBlocked\n        FROM messages\n        GROUP BY thread_id\n        ORDER BY lastMessageTimestamp DESC\n    ", 0);
        String[] tableNames = {"messages"};
        MessageListQueryCopy callable = new MessageListQueryCopy(this, query);
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    /**
     * Emits every BLOCKED row newest first, with no paging, and emits again on each change to
     * messages.
     */
    @Override
    public final Flow observeBlockedMessages() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE status = 'BLOCKED' ORDER BY timestamp DESC", 0);
        String[] tableNames = {"messages"};
        MessageEntityListFinalizingQuery callable = new MessageEntityListFinalizingQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    /**
     * The thread id is bound once, when the flow is built, so each flow watches one fixed thread;
     * ascending order lists the thread from oldest to newest.
     */
    @Override
    public final Flow observeByThreadId(String threadId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE thread_id = ? ORDER BY timestamp ASC", 1);
        query.bindString(1, threadId);
        String[] tableNames = {"messages"};
        MessageEntityListQuery callable = new MessageEntityListQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    /**
     * The Flow counterpart of getConversations: the same filtered per-thread summaries, re-emitted
     * whenever messages changes.
     */
    @Override
    public final Flow observeConversations() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "\n        SELECT\n            thread_id as threadId,\n            MAX(address) as address,\n            MAX(contact_name) as contactName,\n            (SELECT m2.body FROM messages m2\n                WHERE m2.thread_id = messages.thread_id\n                  AND m2.status NOT IN ('BLOCKED', 'SPAM')\n                ORDER BY m2.timestamp DESC LIMIT 1) as lastMessage,\n            MAX(timestamp) as lastMessageTimestamp,\n            SUM(CASE WHEN read = 0 AND status NOT IN ('BLOCKED', 'SPAM') THEN 1 ELSE 0 END) as unreadCount,\n            COUNT(*) as messageCount,\n            MAX(is_spam) as isSpam,\n            MAX(CASE WHEN status = 'BLOCKED' THEN 1 ELSE 0 END) as isBlocked\n        FROM messages\n        WHERE status NOT IN ('BLOCKED', 'SPAM')\n        GROUP BY thread_id\n        ORDER BY lastMessageTimestamp DESC\n    ", 0);
        String[] tableNames = {"messages"};
        MessageListQuery2 callable = new MessageListQuery2(this, query);
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    /**
     * Emits every SPAM row newest first and emits again on each change to messages.
     */
    @Override
    public final Flow observeSpamMessages() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE status = 'SPAM' ORDER BY timestamp DESC", 0);
        String[] tableNames = {"messages"};
        MessageListQueryNoRelease callable = new MessageListQueryNoRelease(this, query);
        return CoroutinesRoom.createFlow(database, false, tableNames, callable);
    }

    /**
     * The callable takes only this DAO, so nothing is bound from the caller; the call runs in a
     * transaction.
     */
    @Override
    public final Object resetClassifications(Continuation continuation) {
        DeleteAllMessages callable = new DeleteAllMessages(this);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The same text is bound twice, once for body and once for address, and wrapped as '%' || text
     * || '%', so a substring match in either column counts. A % or _ inside the text still acts as
     * a wildcard. For example, "pay" matches the body "Repayment due". BLOCKED and SPAM rows are
     * excluded, and limit caps the newest-first result.
     */
    @Override
    public final Object searchMessages(String query, int limit, Continuation continuation) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE (body LIKE '%' || ? || '%' OR address LIKE '%' || ? || '%') AND status NOT IN ('BLOCKED', 'SPAM') ORDER BY timestamp DESC LIMIT ?", 3);
        roomQuery.bindString(1, query);
        roomQuery.bindString(2, query);
        roomQuery.bindLong(3, limit);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        MessageEntityQueryWithRelease callable = new MessageEntityQueryWithRelease(this, roomQuery);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Passes the entity to a callable that runs in a transaction.
     */
    @Override
    public final Object update(MessageEntity entity, Continuation continuation) {
        MessageEntityUpdate callable = new MessageEntityUpdate(this, entity);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The list goes to a callable that runs in a single transaction, so the call commits or rolls
     * back as a whole.
     */
    @Override
    public final Object updateAll(List messages, Continuation continuation) {
        DeleteEntitiesCallable callable = new DeleteEntitiesCallable(this, messages);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The callable's constructor takes status first and threadId second, the reverse of this
     * method's parameters; keep that order when changing either side.
     */
    @Override
    public final Object updateBlockedStatusForThread(String threadId, String status, Continuation continuation) {
        UpdateTwoStringsCallable callable = new UpdateTwoStringsCallable(this, status, threadId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The arguments reach the callable in the order isSpam, spamScore, spamReason, id, which
     * follows the placeholders of updateSpamStatusStatement except for its fourth, condition
     * placeholder.
     */
    @Override
    public final Object updateSpamStatus(String id, boolean isSpam, double spamScore, String spamReason,
            Continuation continuation) {
        UpdateMessageFlags callable = new UpdateMessageFlags(this, isSpam, spamScore, spamReason, id);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The arguments go in the order isSpam, spamScore, spamReason, status, threadId, address, the
     * same as the placeholder order of updateSpamStatusForThreadStatement.
     */
    @Override
    public final Object updateSpamStatusForThread(String threadId, String address, boolean isSpam, double spamScore,
            String spamReason, String status, Continuation continuation) {
        UpdateSpamStatusCallable callable = new UpdateSpamStatusCallable(this, isSpam, spamScore,
                spamReason, status, threadId, address);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Uses the same order as the thread-or-address variant, without address, which matches the
     * placeholders of updateSpamStatusForThreadOnlyStatement.
     */
    @Override
    public final Object updateSpamStatusForThreadOnly(String threadId, boolean isSpam, double spamScore,
            String spamReason, String status, Continuation continuation) {
        UpdateSpamScoreCallable callable = new UpdateSpamScoreCallable(this, isSpam,
                spamScore, spamReason, status, threadId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The id list and subId go to the callable unchanged, and the call runs in one transaction.
     */
    @Override
    public final Object updateSubIdIfNullBulk(List ids, int subId, Continuation continuation) {
        UpdateSubIdByIds callable = new UpdateSubIdByIds(this, ids, subId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * The arguments go in the order status, threadId, address, matching the placeholder order of
     * updateThreadStatusStatement.
     */
    @Override
    public final Object updateThreadStatus(String threadId, String address, String status, Continuation continuation) {
        UpdateMessageStringsCallable callable = new UpdateMessageStringsCallable(this, status, threadId, address);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
