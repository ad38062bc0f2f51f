/*
 * Drives the app's manifest broadcast receivers under Robolectric and checks what they leave
 * behind: Room message rows, the system SMS inbox, notifications and the shadow SmsManager. Each
 * test sends an intent and idles the main looper so the receiver runs. When the receiver went
 * async, the test then blocks on its pending result, so database checks see finished writes. The
 * cases are an incoming SMS built from a fixed PDU, the inline notification reply, a block-rule
 * hit, an intent without PDUs, a blank reply, a WAP push, and sent and delivered status reports.
 */
package com.evdezo.smsmanager.data.receiver

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.filter.ThreadKeys
import app.links.AppContext
import com.android.internal.telephony.ISms
import com.evdezo.smsmanager.TestHostApplication
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowTelephony
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dao = AppDatabase.getDatabase(context).messageDao()
    /**
     * This is a getter, so each read lists the notifications posted at that moment rather than a
     * copy taken when the test was built.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * The thread id under which SENDER's messages are expected to be filed.
     */
    private val thread = ThreadKeys.threadKey(SENDER)

    init {
        // Robolectric has no SMS service to name the SIM that SmsManager.getDefault() sends from.
        ShadowServiceManager.addBinderService("isms", ISms::class.java, object : ISms.Default() {
            override fun getPreferredSmsSubscription() = 1
            override fun asBinder() = Binder()
        })
    }

    /**
     * Returns the first page of up to 10 messages in SENDER's thread, starting at offset 0.
     * runBlocking waits for the DAO call to finish.
     */
    private fun rows() = runBlocking { dao.getByThreadId(thread, 10, 0) }

    private fun waitUntil(check: () -> Boolean) {
        // Runs pending main-looper work before each check. It polls up to 100 times, 50 ms apart
        // (about five seconds), then fails.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(50) }
        throw AssertionError("condition not reached")
    }

    /** Delivers [intent] to the manifest's receiver for it; returns whether it went async, after it finished. */
    private fun deliver(intent: Intent): Boolean {
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one manifest receiver matches the intent.
        return finished(shadowOf(context as android.app.Application).getReceiversForIntent(intent).single())
    }

    /** Whether [receiver] went async; returns after it finished. */
    private fun finished(receiver: BroadcastReceiver): Boolean {
        // A receiver that never called goAsync finished inside onReceive, so there is nothing to
        // wait for.
        if (!shadowOf(receiver).wentAsync()) return false
        // Blocks for up to 10 seconds until the async receiver finishes its pending result. A
        // timeout throws and fails the test.
        Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)
        return true
    }

    /** The manifest's receiver of type [R], after the main looper has run what was sent to it. */
    private inline fun <reified R : BroadcastReceiver> statusReceiver(): BroadcastReceiver {
        // Idles first, so the broadcast sent by the status PendingIntent has been dispatched
        // before the receiver is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single { it is R } fails unless exactly one registered receiver has type R.
        return shadowOf(context as android.app.Application).registeredReceivers.map { it.broadcastReceiver }.single { it is R }
    }

    /**
     * Builds an SMS_DELIVER broadcast with one PDU, parsing each pair of hex digits base 16 into
     * one byte. "3gpp" is the format name SmsMessage.createFromPdu uses for GSM PDUs.
     */
    private fun smsDeliver() = Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
        .putExtra("pdus", arrayOf<Any>(PDU.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        .putExtra("format", "3gpp")

    @Test
    fun incomingSmsIsSavedMirroredAndNotifiedAndTheNotificationReplySendsAnSms() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(context.packageName)
        assertTrue(deliver(smsDeliver()))
        assertEquals(listOf("RECEIVED" to BODY), rows().map { it.status to it.body })
        // insertStatements records the inserts made through the shadow resolver. Exactly one is
        // expected, and it must go to the system SMS inbox.
        val mirrored = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(Telephony.Sms.Inbox.CONTENT_URI to BODY, mirrored.uri to mirrored.contentValues.getAsString("body"))
        val notification = notifications.single()
        assertEquals(BODY, notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        val reply = notification.actions.single()
        // Fills in the reply under the key reply_text, the way a notification's RemoteInput would.
        // The surrounding spaces check that the sent text is trimmed.
        val fillIn = Intent().also { android.app.RemoteInput.addResultsToIntent(reply.remoteInputs, it, bundleOf("reply_text" to " On my way ")) }
        // Sending the action's PendingIntent with a fill-in intent merges the reply results into
        // the intent the reply receiver gets.
        reply.actionIntent.send(context, 0, fillIn)
        val sms = shadowOf(SmsManager.getDefault())
        // The send and the removal of the notification can complete after one idle, so both are
        // polled for.
        waitUntil { sms.lastSentTextMessageParams != null && notifications.isEmpty() }
        assertEquals(SENDER to "On my way", sms.lastSentTextMessageParams.let { it.destinationAddress to it.text })
        // The reply must be stored as QUEUED. toSet allows several rows with that body, as long as
        // all of them are QUEUED.
        assertEquals(setOf("QUEUED"), rows().filter { it.body == "On my way" }.map { it.status }.toSet())
    }

    @Test
    fun smsMatchingABlockRuleLandsInBlockedWithoutNotification() {
        // An EXACT_NUMBER rule on SENDER, which the delivered SMS should match.
        runBlocking { AppDatabase.getDatabase(context).blockRuleDao().insert(BlockRuleEntity("b1", "n", "EXACT_NUMBER", SENDER)) }
        assertTrue(deliver(smsDeliver()))
        assertEquals(listOf("BLOCKED"), rows().map { it.status })
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun intentWithoutPdusAndBlankReplyDoNothing() {
        // Clears any earlier send, so the null check below sees only sends from this test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
        // With no pdus extra, the receiver is expected to return without going async.
        assertFalse(deliver(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)))
        val reply = Intent(SmsNotificationReplyReceiver.ACTION_SMS_REPLY).setPackage(context.packageName)
            .putExtra("thread_id", thread).putExtra("address", SENDER)
        // A whitespace-only reply, which trims to empty, so nothing should be sent or stored.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply_text").build()), reply, bundleOf("reply_text" to "  "))
        context.sendBroadcast(reply)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(SmsManager.getDefault()).lastSentTextMessageParams)
        assertTrue(rows().isEmpty())
    }

    @Test
    fun wapPushIsSavedAsAnMms() {
        // Robolectric's filters for manifest receivers carry no MIME type, so the intent has none.
        assertTrue(deliver(Intent("android.provider.Telephony.WAP_PUSH_DELIVER").putExtra("data", byteArrayOf(0x8c.toByte(), 0x82.toByte()))))
        // The push carries no sender, so the MMS is expected under the thread key of "unknown".
        assertEquals(listOf("MMS"), runBlocking { dao.getByThreadId(ThreadKeys.threadKey("unknown"), 10, 0) }.map { it.type })
    }

    @Test
    fun sentAndDeliveredReportsAdvanceTheStatus() {
        // A QUEUED outgoing row with id out1, which both status reports must find and update.
        runBlocking { dao.insert(MessageEntity(id = "out1", threadId = thread, address = SENDER, body = "Hi", status = "QUEUED", timestamp = 7_000)) }
        // Each report holds its broadcast until the update is written.
        SmsStatusIntents.sentIntent(context, "out1", 7_000, SENDER, "Hi").send(context, Activity.RESULT_OK, null)
        // The sent report carried RESULT_OK, so QUEUED should move on to SENT.
        assertTrue(finished(statusReceiver<SmsSentReceiver>()))
        assertEquals("SENT", rows().single().status)
        // A delivered report with RESULT_OK moves SENT on to DELIVERED and should also set
        // dateDelivered.
        SmsStatusIntents.deliveredIntent(context, "out1", 7_000, SENDER, "Hi").send(context, Activity.RESULT_OK, null)
        assertTrue(finished(statusReceiver<SmsDeliveredReceiver>()))
        assertEquals("DELIVERED", rows().single().status)
        assertTrue(rows().single().dateDelivered > 0)
    }

    private companion object {
        const val SENDER = "+989121111111"
        const val BODY = "Hello, see you at 5"
        /** SMS-DELIVER from SENDER, GSM 7-bit BODY, 2024-01-15 10:30:00 UTC. */
        const val PDU = "00040C9189191211111100004210510103000013C8329BFD6681E6E53228FFAE83C274500D"
    }
}
