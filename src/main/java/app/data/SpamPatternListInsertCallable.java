/*
 * Inserts a list of spam patterns with one call on the DAO's insertAdapter, all in one
 * transaction, returning the row ids as a List<Long> in list order.
 */
package app.data;

import java.util.List;
import java.util.concurrent.Callable;

class SpamPatternListInsertCallable implements Callable {
    public final List list;
    public final SpamPatternDaoImpl dao;

    public SpamPatternListInsertCallable(SpamPatternDaoImpl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public final Object call() {
        java.util.List<Long> ids;
        SpamPatternDaoImpl spamPatternDaoImpl = this.dao;
        androidx.room.RoomDatabase database = spamPatternDaoImpl.database;
        database.beginTransaction();
        try {
            // One failing element rolls back the whole list, since commit is only marked after
            // every row is in.
            ids = spamPatternDaoImpl.insertAdapter.insertAndReturnIdsList(this.list);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }
}
