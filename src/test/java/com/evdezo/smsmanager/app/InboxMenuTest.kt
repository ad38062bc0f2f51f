/*
 * Exercises the inbox long-press menu on the launcher activity, with native graphics at 400x900
 * dp. save files each message under ThreadKeys.threadKey of its address, and the notification
 * checks use that same key as the tag, with id 1. deliver sends an SMS_DELIVER broadcast built
 * from a hex PDU, idles the main looper, and blocks until the receiver's pending result completes,
 * so any notification is posted before the assertions. Order matters: the thread is muted before
 * delivery and unmuted before the repeated delivery.
 */
package com.evdezo.smsmanager.app

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.data.MessageRepository
import app.filter.ThreadKeys
import com.evdezo.smsmanager.domain.model.Message
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

/** The long-press menu of an inbox thread, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
class InboxMenuTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The activity's application, the same one the SMS receiver is registered in.
     */
    private val app get() = compose.activity.application
    /**
     * The shadow records posted notifications by tag and id.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun save(body: String, address: String) = runBlocking {
        // Each message uses its body as its id, so the saved messages are distinct. read = true
        // means no unread badge shows until a thread is marked unread.
        GlobalContext.get().get<MessageRepository>().saveMessage(Message(id = body, threadId = ThreadKeys.threadKey(address), address = address, body = body, read = true))
    }

    /**
     * With present = false, the call waits until the text is gone.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    private fun menu(row: String, item: String) {
        compose.onNodeWithText(row).performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
    }

    /** An SMS from +98912111111[last] through the manifest's receiver, waited for until handled. */
    private fun deliver(last: Char) {
        val pdu = "00040C918919121111${last}100004210510103000013C8329BFD6681E6E53228FFAE83C274500D"
        // The intent carries the "format" extra "3gpp" and a "pdus" array holding one byte array,
        // as SMS deliver intents do.
        val intent = Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).putExtra("format", "3gpp")
            .putExtra("pdus", arrayOf<Any>(pdu.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the manifest registers no receiver, or more than one, for this action.
        val receiver = shadowOf(app).getReceiversForIntent(intent).single()
        // This future completes when the receiver finishes its asynchronous work. The wait gives
        // up after 10 s.
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun menuArchivesMarksUnreadMutesTurnsNotificationsOnAndReportsTheSender() {
        // Three threads. A and B are the constants from the companion object.
        save("archive me", "5550001"); save("mute me", A); save("other", B)
        waitFor(hasText("archive me"))
        menu("archive me", "Archive")
        waitFor(hasText("archive me"), present = false)
        menu(A, "Mark as unread")
        // The "1" is the unread count shown for thread A.
        waitFor(hasText("1"))

        menu(A, "Mute")
        // Going by deliver's comment, '1' and '2' give the senders A and B respectively.
        deliver('1'); deliver('2')
        // The muted thread gets no notification under its key, while B's message does notify.
        assertNull(notifications.getNotification(ThreadKeys.threadKey(A), 1))
        assertNotNull(notifications.getNotification(ThreadKeys.threadKey(B), 1))
        // A muted thread's menu offers its notifications back; the same SMS again now notifies.
        menu(A, "Turn notifications on")
        deliver('1')
        assertNotNull(notifications.getNotification(ThreadKeys.threadKey(A), 1))

        // The licence check refuses the report; the inbox shows the refusal as its error.
        menu(B, "Report as ad")
        waitFor(hasText("نسخه نصب‌شده معتبر نیست", substring = true))
    }

    private companion object {
        /**
         * The two addresses differ only in their last digit, which matches the characters passed
         * to deliver.
         */
        const val A = "+989121111111"
        const val B = "+989121111112"
    }
}
