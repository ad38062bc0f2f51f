/*
 * Inserts one spam pattern through SpamPatternDaoImpl's insertAdapter in a transaction and returns
 * its row id as a Long.
 */
package app.data;

import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity;

import java.util.concurrent.Callable;

class SpamPatternInsertCallable implements Callable {
    public final SpamPatternEntity entity;
    public final SpamPatternDaoImpl dao;

    public SpamPatternInsertCallable(SpamPatternDaoImpl dao, SpamPatternEntity spamPatternEntity) {
        this.dao = dao;
        this.entity = spamPatternEntity;
    }

    @Override
    public final Object call() {
        Long id;
        SpamPatternDaoImpl spamPatternDaoImpl = this.dao;
        androidx.room.RoomDatabase database = spamPatternDaoImpl.database;
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, so no partial row is kept.
            id = spamPatternDaoImpl.insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
