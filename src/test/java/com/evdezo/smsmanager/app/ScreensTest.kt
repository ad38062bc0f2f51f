package com.evdezo.smsmanager.app

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.data.MessageRepository
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * The inbox, thread and compose screens as the launcher activity shows them. Native graphics lay
 * text out for real, so a tap on a link lands on the link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
class ScreensTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private val koin get() = GlobalContext.get()

    private fun save(body: String, address: String = "5550001") = runBlocking {
        koin.get<MessageRepository>().saveMessage(Message(id = address, threadId = address, address = address, body = body, read = true))
    }

    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    /** Opens the thread from its row in the inbox; the thread is shown once the inbox's search box is gone. */
    private fun openThread(rowText: String) {
        waitFor(hasText("5550001"))
        compose.onNodeWithText(rowText).performClick()
        waitFor(hasText("Search conversations"), present = false)
    }

    @Test
    fun inboxListsSearchesAndOpensSavedThread_threadSendsTypedMessage() {
        // One active SIM, so the thread sends through it.
        shadowOf(compose.activity.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        shadowOf(compose.activity.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo())
        save("hello there"); save("invoice due", "5550002")
        waitFor(hasText("5550002"))
        // The search keeps the threads whose messages hold the query.
        compose.onNode(hasSetTextAction()).performTextInput("hello")
        waitFor(hasText("5550002"), present = false)
        openThread("hello there")
        waitFor(hasText("hello there"))

        compose.onNode(hasSetTextAction()).performTextInput("on my way")
        // The send button comes last in the input bar, after the emoji toggle.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction())).onLast().performClick()
        val sms = shadowOf(compose.activity.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1))
        waitFor(hasText("on my way") and hasSetTextAction().not())
        // The send runs off the main thread and comes back to it, so the main looper is run while waiting.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); sms.lastSentTextMessageParams != null }
        val sent = sms.lastSentTextMessageParams
        assertEquals("5550001" to "on my way", sent.destinationAddress to sent.text)
        val stored = runBlocking { koin.get<AppDatabase>().messageDao().getAllMessages() }.filter { it.threadId == "5550001" }.map { it.body }
        assertEquals(setOf("hello there", "on my way"), stored.toSet())
    }

    @Test
    fun emptyInboxOpensCompose_blankMessageCannotBeSent_emojiSearchFindsByKeyword() {
        waitFor(hasText("No conversations"))
        compose.onNodeWithText("New message").performClick()
        waitFor(hasText("To"))
        compose.onNode(hasSetTextAction() and hasText("To")).performTextInput("5551234")
        compose.onNode(hasSetTextAction() and hasText("Type a message")).performTextInput("   ")
        compose.onNodeWithContentDescription("Send").assertIsNotEnabled()

        compose.onNodeWithText("😊").performClick()
        // The picker's search box comes last, after the recipient and message fields.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("rocket")
        compose.onNodeWithText("🚀").performClick()
        compose.onNode(hasSetTextAction() and hasText("   🚀")).assertExists()
        compose.onNodeWithContentDescription("Send").assertIsEnabled()
    }

    @Test
    fun linkToFlaggedHostIsHeldBackByTheCheck() {
        save("http://bit.ly/x1")
        openThread("http://bit.ly/x1")
        waitFor(hasText("http://bit.ly/x1"))
        compose.onNodeWithText("http://bit.ly/x1", useUnmergedTree = true).performClick()
        waitFor(hasText("Risky link"))
        assertNull(shadowOf(compose.activity).nextStartedActivity)
        // Proceeding opens it after all.
        compose.onNodeWithText("Proceed").performClick()
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://bit.ly/x1", opened.action to opened.dataString)
    }
}
