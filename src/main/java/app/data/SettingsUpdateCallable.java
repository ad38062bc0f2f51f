/*
 * Applies the DAO's update adapter to one SettingsEntity inside a transaction and returns the
 * number of rows it changed.
 */
package app.data;

import androidx.room.RoomDatabase;

import com.evdezo.smsmanager.data.db.entity.SettingsEntity;

import java.util.concurrent.Callable;

class SettingsUpdateCallable implements Callable {
  public final SettingsDaoImpl settingsDao_0;

  public final SettingsEntity settings;

  public SettingsUpdateCallable(final SettingsDaoImpl settingsDao_0, final SettingsEntity settings) {
    this.settingsDao_0 = settingsDao_0;
    this.settings = settings;
  }

  @Override
  public final Object call() {
    final int _total;
    final SettingsDaoImpl settingsDao_0 = this.settingsDao_0;
    final RoomDatabase database_0 = settingsDao_0.__db;
    final RoomDatabase database_1 = settingsDao_0.__db;
    database_0.beginTransaction();
    try {
      // The return inside try still passes through finally, which commits because
      // setTransactionSuccessful ran first. A throw from handle skips that call and rolls back.
      _total = settingsDao_0.__updateAdapterOfSettingsEntity.handle(this.settings);
      database_1.setTransactionSuccessful();
      return _total;
    } finally {
      database_1.endTransaction();
    }
  }
}
