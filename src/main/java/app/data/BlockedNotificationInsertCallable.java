/*
 * Inserts one blocked notification through the DAO's __insertionAdapterOfBlockedNotificationEntity
 * inside its own transaction and returns the new row id as a Long.
 */
package app.data;

import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity;

import java.util.concurrent.Callable;

class BlockedNotificationInsertCallable implements Callable {
    public final BlockedNotificationEntity entity;
    public final BlockedNotificationDaoImpl dao;

    public BlockedNotificationInsertCallable(BlockedNotificationDaoImpl dao, BlockedNotificationEntity blockedNotificationEntity) {
        this.dao = dao;
        this.entity = blockedNotificationEntity;
    }

    @Override
    public final Object call() {
        Long id;
        BlockedNotificationDaoImpl blockedNotificationDaoImpl = this.dao;
        androidx.room.RoomDatabase database = blockedNotificationDaoImpl.database;
        database.beginTransaction();
        try {
            // An exception here skips setTransactionSuccessful, so the finally block ends the
            // transaction without committing and the exception reaches the caller unchanged.
            id = blockedNotificationDaoImpl.__insertionAdapterOfBlockedNotificationEntity.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
