/*
 * Listens for posted notifications, dismisses those from blocked apps or containing a configured
 * keyword, and records each dismissal in a repository. onCreate pulls the prefs and repository
 * from Koin, and onNotificationPosted retries that lookup if it failed. Each notification reloads
 * the config, flattens its extras into one string and checks the app list before keywords. dismiss
 * cancels the notification at once, then writes the record on a background coroutine whose scope
 * is cancelled in onDestroy.
 */
package com.evdezo.smsmanager.data.notification

import com.evdezo.smsmanager.domain.model.BlockedNotification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import app.notification.KeywordMatcher
import app.notification.NotificationBlockerPrefs
import app.data.BlockedNotificationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class NotificationBlockerService : NotificationListenerService() {

    companion object {
        private const val TAG = "NotifBlocker"
    }

    private lateinit var prefs: NotificationBlockerPrefs
    private lateinit var repository: BlockedNotificationRepository
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope and the inserts launched
     * after it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        // A failed lookup is only logged, which leaves the lateinit fields unset for
        // onNotificationPosted to retry.
        try {
            val prefs = get<NotificationBlockerPrefs>()
            val repo = get<BlockedNotificationRepository>()
            this.prefs = prefs
            this.repository = repo
        } catch (e: Exception) {
            Log.e(TAG, "DI not ready", e)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onListenerConnected() {
        // Connected to the notification system
    }

    override fun onListenerDisconnected() {
        Log.w(TAG, "Disconnected — notification access revoked")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Both fields are checked because either may be unset; if the retry also fails, the
        // notification is left alone.
        if (!::prefs.isInitialized || !::repository.isInitialized) {
            try {
                prefs = get<NotificationBlockerPrefs>()
                repository = get<BlockedNotificationRepository>()
            } catch (e: Exception) { return }
        }
        try {
            // The config is read on every notification rather than held in a field.
            val cfg = prefs.load()
            val keywords = cfg.keywords
            val text = extractText(sbn)
            val keyword = KeywordMatcher.findKeyword(text, keywords)

            if (!cfg.enabled) return
            // The service never dismisses notifications posted by its own app.
            if (sbn.packageName == packageName) return

            // An app in blockedApps takes precedence over a keyword hit, so such a record's reason
            // is "app:<package>" even when a keyword also matched.
            if (cfg.blockedApps.contains(sbn.packageName)) {
                dismiss(sbn, text, "app:${sbn.packageName}")
                return
            }
            if (keyword != null) {
                dismiss(sbn, text, "keyword:$keyword")
                return
            }
        } catch (e: Exception) {
            // Any failure during evaluation is logged and the notification is kept.
            Log.w(TAG, "Failed to evaluate notification", e)
        }
    }

    private fun dismiss(sbn: StatusBarNotification, text: String, reason: String) {
        // The notification is cancelled by key, with any failure ignored, and then by package, tag
        // and id as well.
        try {
            cancelNotification(sbn.key)
        } catch (e: Exception) { }
        cancelNotification(sbn.packageName, sbn.tag, sbn.id)

        scope.launch {
            // If the app label can't be resolved, the package name is used instead.
            val appName = try {
                packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(sbn.packageName, 0)
                ).toString()
            } catch (e: Exception) { sbn.packageName }

            // The notification key becomes the record id, so a repost with the same key yields the
            // same id.
            repository.insertBlockedNotification(
                BlockedNotification(
                    id = sbn.key,
                    packageName = sbn.packageName,
                    appLabel = appName,
                    title = sbn.notification.extras.getCharSequence("android.title")?.toString(),
                    text = text.ifBlank { null },
                    reason = reason,
                    timestamp = sbn.postTime
                )
            )
        }
    }

    private fun extractText(sbn: StatusBarNotification): String {
        val extras = sbn.notification.extras
        // Joins the title, text, big text and sub text that are present with single spaces, then
        // trims the ends, giving the string that keywords are matched against.
        return listOfNotNull(
            extras.getCharSequence("android.title")?.toString(),
            extras.getCharSequence("android.text")?.toString(),
            extras.getCharSequence("android.bigText")?.toString(),
            extras.getCharSequence("android.subText")?.toString()
        ).joinToString(" ").trim()
    }
}
