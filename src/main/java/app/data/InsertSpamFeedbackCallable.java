/*
 * Inserts one spam-feedback entity through the DAO's shared insertion adapter inside a transaction
 * and returns the new row id.
 */
package app.data;

import androidx.room.RoomDatabase;

import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
class InsertSpamFeedbackCallable implements Callable<Long> {
  public final SpamFeedbackDaoImpl dao;
  public final SpamFeedbackEntity feedback;

  public InsertSpamFeedbackCallable(SpamFeedbackDaoImpl dao, SpamFeedbackEntity spamFeedbackEntity) {
    this.dao = dao;
    this.feedback = spamFeedbackEntity;
  }

  @Override
  public Long call() {
    RoomDatabase db;
    db = dao.__db;
    db.beginTransaction();
    try {
      Long id = Long.valueOf(dao.__insertionAdapterOfSpamFeedbackEntity.insertAndReturnId(this.feedback));
      // Only this call makes the insert commit; if insertAndReturnId throws, endTransaction rolls
      // it back.
      db.setTransactionSuccessful();
      return id;
    } finally {
      db.endTransaction();
    }
  }
}
