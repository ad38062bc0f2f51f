package app.data;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list in one transaction: if any row's insert throws, none of the list is kept.
 */
@SuppressWarnings({"deprecation", "unchecked"})
class InsertSpamFeedbacksCallable implements Callable<g7.b_2> {
  public final SpamFeedbackDaoImpl dao;
  public final List feedbacks;

  public InsertSpamFeedbacksCallable(SpamFeedbackDaoImpl dao, List list) {
    this.dao = dao;
    this.feedbacks = list;
  }

  @Override
  public g7.b_2 call() {
    RoomDatabase db;
    db = dao.__db;
    db.beginTransaction();
    try {
      g7.b_2 ids = dao.__insertionAdapterOfSpamFeedbackEntity.insertAndReturnIdsList(this.feedbacks);
      db.setTransactionSuccessful();
      return ids;
    } finally {
      db.endTransaction();
    }
  }
}
