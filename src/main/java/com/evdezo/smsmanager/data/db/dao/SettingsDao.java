package com.evdezo.smsmanager.data.db.dao;

import com.evdezo.smsmanager.data.db.entity.SettingsEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SettingsDao {
    Object getSettings(Continuation<? super SettingsEntity> continuation);

    Object update(SettingsEntity settingsEntity, Continuation<? super Integer> continuation);

    Object ensureSettingsRow(Continuation<? super Unit> continuation);

    Object setBlockingEnabled(boolean enabled, Continuation<? super Integer> continuation);

    Object setSpamDetectionEnabled(boolean enabled, Continuation<? super Integer> continuation);

    /**
     * Takes a double; nothing at this level restricts its range.
     */
    Object setSpamThreshold(double threshold, Continuation<? super Integer> continuation);

    Object setMlModelEnabled(boolean enabled, Continuation<? super Integer> continuation);

    Object setNotificationsEnabled(boolean enabled, Continuation<? super Integer> continuation);

    Object setFontScaleStep(int step, Continuation<? super Integer> continuation);

    /**
     * Plain strings; this interface imposes no fixed set of values.
     */
    Object setThemeMode(String mode, Continuation<? super Integer> continuation);

    Object setLanguage(String language, Continuation<? super Integer> continuation);

    /**
     * Long positional list with many adjacent booleans and ints; a misordered argument still
     * compiles, so match each position to its name.
     */
    Object insertOrUpdate(boolean blockingEnabled, boolean spamDetectionEnabled, boolean mlModelEnabled, boolean notificationsEnabled, double spamThreshold, boolean ringBlockedSpam, boolean flag, int fontScaleStep, int level, boolean toggle, int count, String themeMode, String language, String spamSenderPrefixes, String hardSenderNames, String notificationRingtone, int id, Integer preferredSubId, Continuation<? super Long> continuation);

    Flow<SettingsEntity> observeSettings();

    Object setSpamSenderPrefixes(String prefixes, Continuation<? super Integer> continuation);

    Object setRingBlockedSpam(boolean enabled, Continuation<? super Integer> continuation);

    Object setHardSenderNames(String names, Continuation<? super Integer> continuation);

    Object setNotificationRingtone(String ringtone, Continuation<? super Integer> continuation);

    /**
     * Integer, not int, so null can be passed.
     */
    Object setPreferredSubId(Integer subId, Continuation<? super Integer> continuation);
}
