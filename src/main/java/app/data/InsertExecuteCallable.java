package app.data;

import java.util.concurrent.Callable;

/**
 * Runs insertStatement with no bindings inside a transaction. The insert's result is discarded and
 * only completion is reported.
 */
class InsertExecuteCallable implements Callable<e7.f0_2> {
  public final SettingsDaoImpl dao;

  public InsertExecuteCallable(final SettingsDaoImpl dao) {
    this.dao = dao;
  }

  @Override
  public e7.f0_2 call() {
    final k4.k_2 _stmt = this.dao.insertStatement.a();
    try {
      final androidx.room.l0_2 roomDatabase = this.dao.database;
      roomDatabase.beginTransaction();
      try {
        _stmt.executeInsert();
        roomDatabase.setTransactionSuccessful();
        return e7.f0_2.a;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      this.dao.insertStatement.c(_stmt);
    }
  }
}
