/*
 * Inserts a whole list of spam-feedback entities through the DAO's insertion adapter in one
 * transaction and returns the row ids the adapter reports.
 */
package app.data;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"deprecation", "unchecked"})
class InsertSpamFeedbacksCallable implements Callable<java.util.List<Long>> {
  public final SpamFeedbackDaoImpl dao;
  public final List feedbacks;

  public InsertSpamFeedbacksCallable(SpamFeedbackDaoImpl dao, List list) {
    this.dao = dao;
    this.feedbacks = list;
  }

  @Override
  public java.util.List<Long> call() {
    RoomDatabase db;
    db = dao.__db;
    db.beginTransaction();
    try {
      java.util.List<Long> ids = dao.__insertionAdapterOfSpamFeedbackEntity.insertAndReturnIdsList(this.feedbacks);
      // Because the batch shares one transaction, a failure on any entity rolls back the whole
      // list.
      db.setTransactionSuccessful();
      return ids;
    } finally {
      db.endTransaction();
    }
  }
}
