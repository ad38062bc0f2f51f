/*
 * Inserts one settings row from eighteen values captured at construction. It runs the DAO's shared
 * insert statement in a transaction and returns the new row ID as a Long. call() binds every field
 * to its numbered placeholder in constructor order, executes the insert, and releases the
 * statement in finally, so the same instance can be called again.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class SettingsInsertCallable implements Callable {
  public final SettingsDaoImpl settingsDao_0;

  public final boolean spamFilterEnabled;

  public final boolean blockListEnabled;

  public final boolean notifyOnBlock;

  public final boolean hideNotifications;

  /**
   * The only value bound with bindDouble, at placeholder 5.
   */
  public final double spamThreshold;

  public final boolean autoDeleteSpam;

  public final boolean autoReply;

  public final int replyDelay;

  public final int retentionDays;

  public final boolean darkMode;

  public final int language;

  public final String ringtone;

  public final String vibrationPattern;

  public final String emailAddress;

  public final String countryCode;

  public final String timezone;

  public final int sortOrder;

  /**
   * The only nullable value; null is written as SQL NULL at placeholder 18.
   */
  public final Integer lastUpdated;

  public SettingsInsertCallable(final SettingsDaoImpl settingsDao_0, final boolean spamFilterEnabled,
      final boolean blockListEnabled, final boolean notifyOnBlock, final boolean hideNotifications,
      final double spamThreshold, final boolean autoDeleteSpam, final boolean autoReply,
      final int replyDelay, final int retentionDays, final boolean darkMode, final int language,
      final String ringtone, final String vibrationPattern, final String emailAddress,
      final String countryCode, final String timezone, final int sortOrder,
      final Integer lastUpdated) {
    this.settingsDao_0 = settingsDao_0;
    this.spamFilterEnabled = spamFilterEnabled;
    this.blockListEnabled = blockListEnabled;
    this.notifyOnBlock = notifyOnBlock;
    this.hideNotifications = hideNotifications;
    this.spamThreshold = spamThreshold;
    this.autoDeleteSpam = autoDeleteSpam;
    this.autoReply = autoReply;
    this.replyDelay = replyDelay;
    this.retentionDays = retentionDays;
    this.darkMode = darkMode;
    this.language = language;
    this.ringtone = ringtone;
    this.vibrationPattern = vibrationPattern;
    this.emailAddress = emailAddress;
    this.countryCode = countryCode;
    this.timezone = timezone;
    this.sortOrder = sortOrder;
    this.lastUpdated = lastUpdated;
  }

  @Override
  public final Object call() {
    final Long _result_0;
    final SettingsDaoImpl settingsDao_0 = this.settingsDao_0;
    final SharedSQLiteStatement statement_0 = settingsDao_0.__preparedStmtOfInsertSettings;
    // Same field as statement_0, so the release returns the statement to where it was acquired.
    final SharedSQLiteStatement statement_1 = settingsDao_0.__preparedStmtOfInsertSettings;
    final RoomDatabase database_0 = settingsDao_0.__db;
    final Long _result_1;
    final SupportSQLiteStatement _stmt_0 = statement_0.acquire();
    // Placeholders 1 to 18 follow the constructor's parameter order. Booleans bind as 1 or 0 and
    // int fields are widened to long, e.g. replyDelay 30 binds as 30L at placeholder 8.
    _stmt_0.bindLong(1, this.spamFilterEnabled ? 1L : 0L);
    _stmt_0.bindLong(2, blockListEnabled ? 1L : 0L);
    _stmt_0.bindLong(3, notifyOnBlock ? 1L : 0L);
    _stmt_0.bindLong(4, hideNotifications ? 1L : 0L);
    _stmt_0.bindDouble(5, spamThreshold);
    _stmt_0.bindLong(6, autoDeleteSpam ? 1L : 0L);
    _stmt_0.bindLong(7, autoReply ? 1L : 0L);
    _stmt_0.bindLong(8, replyDelay);
    _stmt_0.bindLong(9, retentionDays);
    _stmt_0.bindLong(10, darkMode ? 1L : 0L);
    _stmt_0.bindLong(11, language);
    _stmt_0.bindString(12, ringtone);
    _stmt_0.bindString(13, vibrationPattern);
    _stmt_0.bindString(14, emailAddress);
    _stmt_0.bindString(15, countryCode);
    _stmt_0.bindString(16, timezone);
    _stmt_0.bindLong(17, sortOrder);
    final Integer _tmp = lastUpdated;
    // bindLong takes a primitive, so null goes through bindNull instead of unboxing a null
    // Integer.
    if (_tmp == null) {
      _stmt_0.bindNull(18);
    } else {
      _stmt_0.bindLong(18, _tmp);
    }
    try {
      database_0.beginTransaction();
      try {
        // executeInsert returns the rowid of the inserted row.
        _result_1 = _stmt_0.executeInsert();
        database_0.setTransactionSuccessful();
      } finally {
        database_0.endTransaction();
      }
    } finally {
      statement_1.release(_stmt_0);
    }
    // _result_1 is assigned inside the try, so this line is reached only after the insert
    // completes and the statement is released.
    _result_0 = _result_1;
    return _result_0;
  }
}
