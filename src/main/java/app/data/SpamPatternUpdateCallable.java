/*
 * Updates one spam pattern through the DAO's updateAdapter inside a transaction and returns how
 * many rows changed as an Integer.
 */
package app.data;

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity;

import java.util.concurrent.Callable;

class SpamPatternUpdateCallable implements Callable {
    public final SpamPatternEntity entity;
    public final SpamPatternDaoImpl dao;

    public SpamPatternUpdateCallable(SpamPatternDaoImpl dao, SpamPatternEntity spamPatternEntity) {
        this.dao = dao;
        this.entity = spamPatternEntity;
    }

    @Override
    public final Object call() {
        SpamPatternDaoImpl spamPatternDaoImpl = this.dao;
        androidx.room.RoomDatabase database = spamPatternDaoImpl.database;
        database.beginTransaction();
        try {
            // handle matches the row by the entity's primary key, so the count is 0 when no stored
            // row has that key and 1 when one does.
            int count = spamPatternDaoImpl.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            database.endTransaction();
        }
    }
}
