/*
 * Inserts one BlockedCallEntity through the DAO's insertion adapter inside a transaction on
 * dao.database and returns the new row id as a Long.
 */
package app.data;

import androidx.room.RoomDatabase;

import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity;

import java.util.concurrent.Callable;

class InsertBlockedCallCallable implements Callable {
    public final BlockedCallDaoImpl dao;
    public final BlockedCallEntity entity;

    public InsertBlockedCallCallable(BlockedCallDaoImpl dao, BlockedCallEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            Long _result = dao.__insertionAdapterOfBlockedCallEntity.insertAndReturnId(entity);
            // Marking success before endTransaction commits the row. If the insert throws, this
            // step is skipped and the finally block rolls back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
