/*
 * Runs a prepared settings query and turns at most the first result row into a SettingsEntity, or
 * null when there is no row. Column indexes are looked up by name, and each value is read and
 * converted to the constructor's type. The cursor and the query are both released in the finally
 * block. Because the query is released after the first run, an instance is meant to be called
 * once.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.SettingsEntity;

import java.util.concurrent.Callable;

class SettingsQueryCallable implements Callable {
    public final androidx.room.RoomSQLiteQuery statement;
    public final SettingsDaoImpl dao;

    public SettingsQueryCallable(SettingsDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        SettingsEntity entity;
        SettingsDaoImpl settingsDaoImpl = this.dao;
        androidx.room.RoomDatabase database = settingsDaoImpl.__db;
        androidx.room.RoomSQLiteQuery query = this.statement;
        Cursor cursor = h4.b_2.c(database, query, false);
        try {
            // Indexes are looked up by name, so column order in the table does not matter, but the
            // constructor argument order below does.
            int indexOfId = h4.a_2.b(cursor, "id");
            int indexOfSpamDetectionEnabled = h4.a_2.b(cursor, "spam_detection_enabled");
            int indexOfBlockingEnabled = h4.a_2.b(cursor, "blocking_enabled");
            int indexOfNotificationsEnabled = h4.a_2.b(cursor, "notifications_enabled");
            int indexOfRingBlockedSpam = h4.a_2.b(cursor, "ring_blocked_spam");
            int indexOfSpamThreshold = h4.a_2.b(cursor, "spam_threshold");
            int indexOfMlModelEnabled = h4.a_2.b(cursor, "ml_model_enabled");
            int indexOfAutoUpdateSpamPatterns = h4.a_2.b(cursor, "auto_update_spam_patterns");
            int indexOfUpdateIntervalHours = h4.a_2.b(cursor, "update_interval_hours");
            int indexOfMaxMessageLength = h4.a_2.b(cursor, "max_message_length");
            int indexOfArchiveOldMessages = h4.a_2.b(cursor, "archive_old_messages");
            int indexOfArchiveAfterDays = h4.a_2.b(cursor, "archive_after_days");
            int indexOfThemeMode = h4.a_2.b(cursor, "theme_mode");
            int indexOfLanguage = h4.a_2.b(cursor, "language");
            int indexOfSpamSenderPrefixes = h4.a_2.b(cursor, "spam_sender_prefixes");
            int indexOfHardSenderNames = h4.a_2.b(cursor, "hard_sender_names");
            int indexOfNotificationRingtone = h4.a_2.b(cursor, "notification_ringtone");
            int indexOfFontScaleStep = h4.a_2.b(cursor, "font_scale_step");
            int indexOfPreferredSubId = h4.a_2.b(cursor, "preferred_sub_id");
            Integer num = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                // Integer flag columns become booleans by comparing with 0, so a stored 2 is true
                // as well as 1. spam_threshold is read as a double. A NULL preferred_sub_id stays
                // null, while any other value is boxed, e.g. 5 becomes Integer 5.
                entity = new SettingsEntity(cursor.getInt(indexOfId), cursor.getInt(indexOfSpamDetectionEnabled) != 0, cursor.getInt(indexOfBlockingEnabled) != 0, cursor.getInt(indexOfNotificationsEnabled) != 0, cursor.getInt(indexOfRingBlockedSpam) != 0, cursor.getDouble(indexOfSpamThreshold), cursor.getInt(indexOfMlModelEnabled) != 0, cursor.getInt(indexOfAutoUpdateSpamPatterns) != 0, cursor.getInt(indexOfUpdateIntervalHours), cursor.getInt(indexOfMaxMessageLength), cursor.getInt(indexOfArchiveOldMessages) != 0, cursor.getInt(indexOfArchiveAfterDays), cursor.getString(indexOfThemeMode), cursor.getString(indexOfLanguage), cursor.getString(indexOfSpamSenderPrefixes), cursor.getString(indexOfHardSenderNames), cursor.getString(indexOfNotificationRingtone), cursor.getInt(indexOfFontScaleStep), cursor.isNull(indexOfPreferredSubId) ? num : Integer.valueOf(cursor.getInt(indexOfPreferredSubId)));
            } else {
                // An empty result gives a null entity.
                entity = null;
            }
            return entity;
        } finally {
            cursor.close();
            // Releasing here, unlike the list query's finalize, returns the query right after use.
            query.release();
        }
    }
}
