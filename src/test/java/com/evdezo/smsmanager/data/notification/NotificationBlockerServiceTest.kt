/*
 * Feeds notifications straight into NotificationBlockerService, using AppKoinTest's Koin setup. It
 * checks which notifications the service cancels, and what the blocked-notification log and the
 * counter view model then hold. The keyword settings are written to the notification_blocker prefs
 * before the service is created.
 */
package com.evdezo.smsmanager.data.notification

import android.app.Notification
import android.content.Context
import android.os.Process
import android.service.notification.StatusBarNotification
import app.viewmodel.AppKoinTest
import app.viewmodel.BlockedNotificationsViewModel
import app.viewmodel.NotificationBlockerViewModel
import com.evdezo.smsmanager.app.SmsManagerApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NotificationBlockerServiceTest : AppKoinTest() {

    /**
     * Each notification has the title Shop and the given text. Its post time is 1000 plus its id,
     * so the three differ.
     */
    private fun posted(pkg: String, id: Int, text: String) = StatusBarNotification(
        pkg, pkg, id, null, 0, 0,
        Notification.Builder(ctx, "c").setContentTitle("Shop").setContentText(text).build(),
        Process.myUserHandle(), null, 1000L + id,
    )

    @Test
    fun aNotificationWithAnAddedKeywordIsCancelledAndRecordedAndOthersStay() {
        ctx.getSharedPreferences("notification_blocker", Context.MODE_PRIVATE).edit()
            .putBoolean("enabled", true).putBoolean("keywords_configured", true).putString("keywords", "\nPrize").apply()
        val service = Robolectric.setupService(NotificationBlockerService::class.java)
        val notifications = listOf(
            posted("com.shop", 1, "Claim your PRIZE today"),
            posted("com.shop", 2, "Your order shipped"),
            posted(ctx.packageName, 3, "A prize for you"),
        )
        // Each notification is first added to the shadow's active list, so a cancel by the service
        // has an entry to remove.
        notifications.forEach { shadowOf(service).addActiveNotification(it); service.onNotificationPosted(it) }

        // Only the first notification is gone, matching Prize against PRIZE. The second lacks the
        // word, and the third, from the app's own package, stays despite holding it.
        assertEquals(listOf(2, 3), service.activeNotifications.map { it.id }.sorted())
        val log = get<BlockedNotificationsViewModel>()
        val counter = get<NotificationBlockerViewModel>()
        // await repeats the block until it returns non-null, so an empty log counts as not yet
        // written.
        val recorded = await { log.blockedNotifications.value.ifEmpty { null } }
        assertEquals(listOf("keyword:Prize" to "com.shop"), recorded.map { it.reason to it.packageName })
        // Extras that the notification lacks (big text, sub text) add nothing to the stored text.
        assertEquals("Shop Claim your PRIZE today", recorded.single().text)
        assertEquals(1, await { counter.blockedCount.value.takeIf { it > 0 } })
    }
}
