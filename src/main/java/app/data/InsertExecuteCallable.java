package app.data;

import java.util.concurrent.Callable;

/**
 * Runs __preparedStmtOfEnsureDefaultSettings with no bindings inside a transaction. The insert's result is discarded and
 * only completion is reported.
 */
class InsertExecuteCallable implements Callable<kotlin.Unit> {
  public final SettingsDaoImpl dao;

  public InsertExecuteCallable(final SettingsDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public kotlin.Unit call() {
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfEnsureDefaultSettings.acquire();
    try {
      final androidx.room.RoomDatabase roomDatabase = this.dao.__db;
      roomDatabase.beginTransaction();
      try {
        _stmt.executeInsert();
        roomDatabase.setTransactionSuccessful();
        return kotlin.Unit.INSTANCE;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      this.dao.__preparedStmtOfEnsureDefaultSettings.release(_stmt);
    }
  }
}
