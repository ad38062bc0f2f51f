/*
 * Exercises the thread screen's menus from the launcher activity. Messages are saved with id,
 * thread and address all equal to the number, and a thread is opened by clicking its inbox row.
 * Outcomes are read from the intents the activity started, the clipboard, the stored spam flag and
 * the notification manager. A stub contacts provider, registered only in the contact test, decides
 * which numbers count as saved. Waits idle the main looper before each check, so results that
 * return to the main thread are applied first.
 */
package com.evdezo.smsmanager.app

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.data.MessageRepository
import app.filter.NotificationHelper
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The thread screen's number menu, message options and overflow menu, from a thread opened in the inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class ThreadMenusTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /** Contacts: 5550002 is saved as "Ann" (id 7, lookup key "ann"); other numbers are not. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        // Answers any query with one row, but only when the last path segment ends in 5550002.
        // Each requested column is filled in turn: _id gets 7, lookup gets ann, and any other
        // column gets Ann. For other numbers the cursor is empty.
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(projection).apply {
                if (uri.lastPathSegment!!.endsWith("5550002")) addRow(projection!!.map { if (it == "_id") 7L else if (it == "lookup") "ann" else "Ann" })
            }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun until(check: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        until { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    private fun save(body: String, address: String) = runBlocking {
        GlobalContext.get().get<MessageRepository>().saveMessage(Message(id = address, threadId = address, address = address, body = body, read = true))
    }

    private fun open(body: String) {
        waitFor(hasText(body))
        compose.onNodeWithText(body).performClick()
        waitFor(hasText("Search conversations"), present = false)
    }

    /**
     * Each call takes the next started intent off the shadow's queue. Calls made in click order
     * therefore pair each click with its own intent.
     */
    private fun started() = shadowOf(compose.activity).nextStartedActivity

    /**
     * Goes back from the first thread to the inbox, so the second thread's row can be clicked.
     */
    private fun back() = compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /**
     * single holds here because save uses the address as the message id, so exactly one stored row
     * has id 5550001.
     */
    private fun spam() = runBlocking { GlobalContext.get().get<AppDatabase>().messageDao().getAllMessages() }.single { it.id == "5550001" }.isSpam

    @Test
    fun numberMenuCallsViewsASavedContactAndAddsAnUnsavedOne() {
        // The provider is registered before the threads are opened, so the screen's contact lookup
        // reaches it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        save("hello there", "5550001"); save("it is Ann", "5550002")
        open("hello there")
        compose.onNodeWithText("5550001").performClick()
        compose.onNodeWithText("Call").performClick()
        assertEquals(Intent.ACTION_DIAL to "tel:5550001", started().let { it.action to it.dataString })
        compose.onNodeWithText("5550001").performClick()
        compose.onNodeWithText("Add to contacts").performClick()
        val insert = started()
        // The number is not a saved contact, so the menu offers Add to contacts. That starts an
        // insert intent whose phone extra carries the number.
        assertEquals(Intent.ACTION_INSERT to "5550001", insert.action to insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))

        back()
        open("it is Ann")
        // With the provider's row, the saved name Ann is shown in place of 5550002. View contact
        // then builds the lookup uri from the lookup key ann and the id 7.
        waitFor(hasText("Ann"))
        compose.onNodeWithText("Ann").performClick()
        compose.onNodeWithText("View contact").performClick()
        val view = started()
        assertEquals(Intent.ACTION_VIEW to "content://com.android.contacts/contacts/lookup/ann/7", view.action to view.dataString)
    }

    @Test
    fun longPressedBubbleCopiesSender_marksSpamAndBack_forwards() {
        save("see you at noon", "5550001")
        open("see you at noon")
        val bubble = compose.onNodeWithText("see you at noon")
        // The long press opens the message options. Copy sender number leaves them open, since
        // Report spam is clicked next without another long press.
        bubble.performTouchInput { longClick() }
        compose.onNodeWithText("Copy sender number").performClick()
        val clip = compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("5550001", clip.getItemAt(0).text)

        compose.onNodeWithText("Report spam").performClick()
        until { spam() }
        // After the report, a new long press offers Mark as safe, and the wait checks that this
        // option appears.
        bubble.performTouchInput { longClick() }
        waitFor(hasText("Mark as safe"))
        compose.onNodeWithText("Mark as safe").performClick()
        until { !spam() }

        bubble.performTouchInput { longClick() }
        compose.onNodeWithText("Forward").performClick()
        // Forward puts the message body into an editable field.
        waitFor(hasSetTextAction() and hasText("see you at noon"))
    }

    @Test
    fun openThreadDismissesItsNotification_overflowOpensSettings() {
        val message = Message(id = "5550001", threadId = "5550001", address = "5550001", body = "hello there", read = true)
        // A notification for this message is posted before the thread is opened. Opening the
        // thread must then remove it.
        NotificationHelper.showMessageNotification(compose.activity, message, false, null)
        val notifications = shadowOf(compose.activity.getSystemService(android.app.NotificationManager::class.java))
        assertEquals(1, notifications.size())
        save("hello there", "5550001")
        open("hello there")
        // The count falls to zero only after the opened thread is shown, so the wait idles the
        // looper until then.
        until { notifications.size() == 0 }

        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Settings").performClick()
        waitFor(hasText("Spam detection"))
    }
}
