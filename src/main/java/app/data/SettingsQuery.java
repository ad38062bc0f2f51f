/*
 * Builds at most one SettingsEntity from the first row of the settings query, mapping nineteen
 * columns by name into its constructor. Integer flags become booleans, spam_threshold is read as a
 * double, text columns as strings, and preferred_sub_id stays nullable. The cursor is closed after
 * each call, but the statement is kept for later calls.
 */
package app.data;

import android.database.Cursor;

import com.evdezo.smsmanager.data.db.entity.SettingsEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

class SettingsQuery implements Callable<SettingsEntity> {
    public final SettingsDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SettingsQuery(SettingsDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final SettingsEntity call() {
        Cursor cursor = h4.b_2.c(this.dao.__db, this.statement, false);
        try {
            // Indices are resolved once per call before any row is read. The constructor arguments
            // below must follow the SettingsEntity parameter order exactly, because many
            // neighbouring parameters share a type and a swap would still compile.
            int idColumnIndex = h4.a_2.b(cursor, "id");
            int spamDetectionEnabledIndex = h4.a_2.b(cursor, "spam_detection_enabled");
            int blockingEnabledIndex = h4.a_2.b(cursor, "blocking_enabled");
            int notificationsEnabledIndex = h4.a_2.b(cursor, "notifications_enabled");
            int ringBlockedSpamIndex = h4.a_2.b(cursor, "ring_blocked_spam");
            int spamThresholdIndex = h4.a_2.b(cursor, "spam_threshold");
            int mlModelEnabledIndex = h4.a_2.b(cursor, "ml_model_enabled");
            int autoUpdateSpamPatternsIndex = h4.a_2.b(cursor, "auto_update_spam_patterns");
            int updateIntervalHoursIndex = h4.a_2.b(cursor, "update_interval_hours");
            int maxMessageLengthIndex = h4.a_2.b(cursor, "max_message_length");
            int archiveOldMessagesIndex = h4.a_2.b(cursor, "archive_old_messages");
            int archiveAfterDaysIndex = h4.a_2.b(cursor, "archive_after_days");
            int themeModeIndex = h4.a_2.b(cursor, "theme_mode");
            int languageIndex = h4.a_2.b(cursor, "language");
            int spamSenderPrefixesIndex = h4.a_2.b(cursor, "spam_sender_prefixes");
            int hardSenderNamesIndex = h4.a_2.b(cursor, "hard_sender_names");
            int notificationRingtoneIndex = h4.a_2.b(cursor, "notification_ringtone");
            int fontScaleStepIndex = h4.a_2.b(cursor, "font_scale_step");
            int preferredSubIdIndex = h4.a_2.b(cursor, "preferred_sub_id");
            // Stays null when the cursor has no rows, so an empty settings table gives null rather
            // than default values.
            SettingsEntity settingsEntity = null;
            if (cursor.moveToFirst()) {
                // Only the first row is read, even if more exist. Each flag becomes true on any
                // non-zero value, for example 1 gives true and 0 gives false. preferred_sub_id is
                // checked with isNull first, so that SQL NULL becomes Java null instead of
                // whatever getInt would return for it.
                settingsEntity = new SettingsEntity(cursor.getInt(idColumnIndex), cursor.getInt(spamDetectionEnabledIndex) != 0, cursor.getInt(blockingEnabledIndex) != 0, cursor.getInt(notificationsEnabledIndex) != 0, cursor.getInt(ringBlockedSpamIndex) != 0, cursor.getDouble(spamThresholdIndex), cursor.getInt(mlModelEnabledIndex) != 0, cursor.getInt(autoUpdateSpamPatternsIndex) != 0, cursor.getInt(updateIntervalHoursIndex), cursor.getInt(maxMessageLengthIndex), cursor.getInt(archiveOldMessagesIndex) != 0, cursor.getInt(archiveAfterDaysIndex), cursor.getString(themeModeIndex), cursor.getString(languageIndex), cursor.getString(spamSenderPrefixesIndex), cursor.getString(hardSenderNamesIndex), cursor.getString(notificationRingtoneIndex), cursor.getInt(fontScaleStepIndex), cursor.isNull(preferredSubIdIndex) ? null : Integer.valueOf(cursor.getInt(preferredSubIdIndex)));
            }
            return settingsEntity;
        } finally {
            cursor.close();
        }
    }

    // The query may run several times, so it is released only when this callable is collected.
    public final void finalize() {
        this.statement.release();
    }
}
