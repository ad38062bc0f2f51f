/*
 * Implements the settings DAO over the app_settings table. Every query here targets the row with
 * id 1, except the entity update, which matches the entity's own id. The constructor builds one
 * update adapter and fifteen shared statements on the same RoomDatabase. Each write method passes
 * a Callable built from this DAO and its arguments to CoroutinesRoom.execute with the transaction
 * flag set. getSettings and observeSettings read row 1, the latter as a Flow. The per-column
 * updates match only id 1, so they change nothing until a row with that id has been inserted.
 */
package app.data;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evdezo.smsmanager.data.db.dao.SettingsDao;
import com.evdezo.smsmanager.data.db.entity.SettingsEntity;

@SuppressWarnings("unchecked")
public final class SettingsDaoImpl implements SettingsDao {
  /**
   * Shared by the adapter, every prepared statement and every CoroutinesRoom call in this class.
   */
  public final RoomDatabase __db;

  /**
   * Rewrites every column of the row whose id equals the entity's id. With UPDATE OR ABORT, a
   * constraint failure aborts the statement and leaves the row as it was.
   */
  public final EntityDeletionOrUpdateAdapter<SettingsEntity> __updateAdapterOfSettingsEntity;

  /**
   * Replaces the whole settings row at id 1 from eighteen bound values, one for each column after
   * id.
   */
  public final SharedSQLiteStatement __preparedStmtOfInsertSettings;

  /**
   * This and the other single-column statements below bind exactly one value, at position 1, and
   * only ever touch the row with id 1.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSpamDetection;

  public final SharedSQLiteStatement __preparedStmtOfUpdateBlocking;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNotifications;

  public final SharedSQLiteStatement __preparedStmtOfUpdateRingBlockedSpam;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSpamThreshold;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMlModelEnabled;

  /**
   * Seeds row 1 with fixed defaults. If inserting id 1 conflicts with an existing row, OR IGNORE
   * keeps that row and all its values.
   */
  public final SharedSQLiteStatement __preparedStmtOfEnsureDefaultSettings;

  public final SharedSQLiteStatement __preparedStmtOfUpdateThemeMode;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLanguage;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSpamSenderPrefixes;

  public final SharedSQLiteStatement __preparedStmtOfUpdateHardSenderNames;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNotificationRingtone;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFontScaleStep;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePreferredSubId;

  /**
   * Builds the adapter and all fifteen shared statements against the same database; each one's SQL
   * comes from its createQuery override.
   */
  public SettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfSettingsEntity = new EntityDeletionOrUpdateAdapter<SettingsEntity>(__db) {
      @Override
      public final String createQuery() {
        // The SET list starts with id and the WHERE clause uses id again, giving twenty
        // placeholders that bind fills in this same order.
        return "UPDATE OR ABORT `app_settings` SET `id` = ?,`spam_detection_enabled` = ?,`blocking_enabled` = ?,`notifications_enabled` = ?,`ring_blocked_spam` = ?,`spam_threshold` = ?,`ml_model_enabled` = ?,`auto_update_spam_patterns` = ?,`update_interval_hours` = ?,`max_message_length` = ?,`archive_old_messages` = ?,`archive_after_days` = ?,`theme_mode` = ?,`language` = ?,`spam_sender_prefixes` = ?,`hard_sender_names` = ?,`notification_ringtone` = ?,`font_scale_step` = ?,`preferred_sub_id` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final SettingsEntity entity) {
        // Parameter 1 writes the id back unchanged while parameter 20 selects the row, so the key
        // stays the same.
        statement.bindLong(1, entity.getId());
        // Each flag is stored as an integer, 1 for true and 0 for false; for example, spam
        // detection enabled binds 1 at position 2.
        final int _tmp = entity.getSpamDetectionEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getBlockingEnabled() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getNotificationsEnabled() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3 = entity.getRingBlockedSpam() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        // The threshold is bound as a double, for example the default 0.7.
        statement.bindDouble(6, entity.getSpamThreshold());
        final int _tmp_4 = entity.getMlModelEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final int _tmp_5 = entity.getAutoUpdateSpamPatterns() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        // The interval, length and day counts are ints widened to long for binding.
        statement.bindLong(9, entity.getUpdateIntervalHours());
        statement.bindLong(10, entity.getMaxMessageLength());
        final int _tmp_6 = entity.getArchiveOldMessages() ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        statement.bindLong(12, entity.getArchiveAfterDays());
        statement.bindString(13, entity.getThemeMode());
        statement.bindString(14, entity.getLanguage());
        statement.bindString(15, entity.getSpamSenderPrefixes());
        statement.bindString(16, entity.getHardSenderNames());
        statement.bindString(17, entity.getNotificationRingtone());
        statement.bindLong(18, entity.getFontScaleStep());
        // preferredSubId is a boxed Integer. Checking for null first stores SQL NULL instead of
        // unboxing null, which would throw a NullPointerException.
        if (entity.getPreferredSubId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getPreferredSubId());
        }
        statement.bindLong(20, entity.getId());
      }
    };
    this.__preparedStmtOfInsertSettings = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        // id is written as the literal 1, so this statement can only create or overwrite the
        // single settings row. OR REPLACE removes a conflicting row first and then inserts the new
        // one.
        _sb.append("INSERT OR REPLACE INTO app_settings (id, spam_detection_enabled, blocking_enabled, notifications_enabled, ring_blocked_spam, spam_threshold, ml_model_enabled, auto_update_spam_patterns, update_interval_hours, max_message_length, archive_old_messages, archive_after_days, theme_mode, language, spam_sender_prefixes, hard_sender_names, notification_ringtone, font_scale_step, preferred_sub_id) VALUES (1, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateSpamDetection = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        // With no row at id 1 this matches nothing and updates zero rows, so the row must already
        // exist for the change to take effect.
        _sb.append("UPDATE app_settings SET spam_detection_enabled = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET blocking_enabled = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET notifications_enabled = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateRingBlockedSpam = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET ring_blocked_spam = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateSpamThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET spam_threshold = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateMlModelEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET ml_model_enabled = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfEnsureDefaultSettings = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        // Defaults in column order: spam detection, blocking and notifications on; ring blocked
        // spam off; threshold 0.7; ML model off; auto-update on, every 24 hours; max length 10000;
        // archiving off, after 365 days; theme 'SYSTEM'; language 'system'; empty prefix, name and
        // ringtone strings; font step 0; no preferred sub id.
        _sb.append("INSERT OR IGNORE INTO app_settings (id, spam_detection_enabled, blocking_enabled, notifications_enabled, ring_blocked_spam, spam_threshold, ml_model_enabled, auto_update_spam_patterns, update_interval_hours, max_message_length, archive_old_messages, archive_after_days, theme_mode, language, spam_sender_prefixes, hard_sender_names, notification_ringtone, font_scale_step, preferred_sub_id) VALUES (1, 1, 1, 1, 0, 0.7, 0, 1, 24, 10000, 0, 365, 'SYSTEM', 'system', '', '', '', 0, NULL)");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateThemeMode = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET theme_mode = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET language = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateSpamSenderPrefixes = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET spam_sender_prefixes = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateHardSenderNames = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET hard_sender_names = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateNotificationRingtone = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET notification_ringtone = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdateFontScaleStep = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET font_scale_step = ? WHERE id = 1");
        return _sb.toString();
      }
    };
    this.__preparedStmtOfUpdatePreferredSubId = new SharedSQLiteStatement(__db) {
      @Override
      public final String createQuery() {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("UPDATE app_settings SET preferred_sub_id = ? WHERE id = 1");
        return _sb.toString();
      }
    };
  }

  @Override
  public Object update(final SettingsEntity settings,
      final kotlin.coroutines.Continuation $completion) {
    // Writes the whole entity through a Callable run as a write transaction. The Object returned
    // is either the result or the coroutine suspension marker, as for every suspend call made from
    // Java.
    return CoroutinesRoom.execute(__db, true, new SettingsUpdateCallable(this, settings), $completion);
  }

  @Override
  public Object insertOrUpdate(final boolean spamDetectionEnabled, final boolean blockingEnabled,
      final boolean notificationsEnabled, final boolean ringBlockedSpam,
      final double spamThreshold, final boolean mlModelEnabled,
      final boolean autoUpdateSpamPatterns, final int updateIntervalHours,
      final int maxMessageLength, final boolean archiveOldMessages, final int archiveAfterDays,
      final String themeMode, final String language,
      final String spamSenderPrefixes, final String hardSenderNames,
      final String notificationRingtone, final int fontScaleStep,
      final Integer preferredSubId, final kotlin.coroutines.Continuation $completion) {
    // Hands all eighteen values to SettingsInsertCallable, which runs in a write transaction;
    // preferredSubId may be null.
    return CoroutinesRoom.execute(__db, true, new SettingsInsertCallable(this, spamDetectionEnabled,
        blockingEnabled, notificationsEnabled, ringBlockedSpam, spamThreshold, mlModelEnabled,
        autoUpdateSpamPatterns, updateIntervalHours, maxMessageLength, archiveOldMessages,
        archiveAfterDays, themeMode, language, spamSenderPrefixes, hardSenderNames,
        notificationRingtone, fontScaleStep, preferredSubId), $completion);
  }

  /**
   * Each setter from here on passes its single argument to its own Callable, always with the
   * write-transaction flag set to true.
   */
  @Override
  public Object setSpamDetectionEnabled(final boolean enabled,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new BlockRuleDeleteCallable(this, enabled), $completion);
  }

  @Override
  public Object setBlockingEnabled(final boolean enabled,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new SpamFeedbackDeleteByFlagCallable(this, enabled), $completion);
  }

  @Override
  public Object setNotificationsEnabled(final boolean enabled,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new SettingsDeleteByFlagCallable(this, enabled), $completion);
  }

  @Override
  public Object setRingBlockedSpam(final boolean enabled,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new SetFlagOnlyCallable(this, enabled), $completion);
  }

  @Override
  public Object setSpamThreshold(final double threshold,
      final kotlin.coroutines.Continuation $completion) {
    // threshold stays a double from caller to Callable, matching the double binding used for
    // spam_threshold.
    return CoroutinesRoom.execute(__db, true, new UpdateDoubleCallable(this, threshold), $completion);
  }

  @Override
  public Object setMlModelEnabled(final boolean enabled,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new SetFlagUpdateCallable(this, enabled), $completion);
  }

  @Override
  public Object ensureSettingsRow(final kotlin.coroutines.Continuation $completion) {
    // Takes no arguments, so the Callable receives only this DAO.
    return CoroutinesRoom.execute(__db, true, new InsertExecuteCallable(this), $completion);
  }

  @Override
  public Object setThemeMode(final String themeMode, final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteByKeyCallable3(this, themeMode), $completion);
  }

  @Override
  public Object setLanguage(final String language, final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteByNameCallable(this, language), $completion);
  }

  @Override
  public Object setSpamSenderPrefixes(final String spamSenderPrefixes,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteCallByKeyCallable(this, spamSenderPrefixes),
        $completion);
  }

  @Override
  public Object setHardSenderNames(final String hardSenderNames,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteNotificationByKeyCallable(this, hardSenderNames),
        $completion);
  }

  @Override
  public Object setNotificationRingtone(final String ringtoneUri,
      final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteNotificationCallable(this, ringtoneUri),
        $completion);
  }

  @Override
  public Object setFontScaleStep(final int step, final kotlin.coroutines.Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteByIdCallable(this, step), $completion);
  }

  @Override
  public Object setPreferredSubId(final Integer subId, final kotlin.coroutines.Continuation $completion) {
    // subId is boxed so that null can be passed through.
    return CoroutinesRoom.execute(__db, true, new DeleteByNullableIdCallable(this, subId), $completion);
  }

  @Override
  public Object getSettings(final kotlin.coroutines.Continuation $completion) {
    // The query has no placeholders, so acquire reserves zero arguments. execute runs it without a
    // transaction and with a CancellationSignal, so the read can stop when the caller's coroutine
    // is cancelled.
    final String _sql = "SELECT * FROM app_settings WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = h4.b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SettingsQueryCallable(this, _statement),
        $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow observeSettings() {
    final String _sql = "SELECT * FROM app_settings WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the app_settings table and re-runs SettingsQuery after each change to it, so
    // the Flow emits the row again after any write there.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"app_settings"}, new SettingsQuery(this, _statement));
  }
}
