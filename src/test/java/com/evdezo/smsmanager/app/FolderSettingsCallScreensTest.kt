/*
 * Runs the launcher activity at 400x900 dp and reaches the Blocked, Spam, Settings and
 * Call-blocking screens through open, which taps "More" and then the row label. Each step waits
 * through until, which idles the main looper inside compose.waitUntil for up to 10 s, because
 * view-model and database work resumes there. Messages are seeded through MessageRepository from
 * Koin before a screen opens. Settings are checked by calling GetSettingsUseCase, the way the app
 * reads them, as well as on screen.
 */
package com.evdezo.smsmanager.app

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import app.data.MessageRepository
import app.result.Result
import app.settings.GetSettingsUseCase
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.domain.model.AppSettings
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.runBlocking
import messaging.MessageStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Blocked, Spam, Settings and Call-blocking screens, reached from the inbox's "More" panel of the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class FolderSettingsCallScreensTest {
    /**
     * Launches MainActivity before each test.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private val koin get() = GlobalContext.get()

    /** Waits with the main looper running, so work that comes back to the main thread can finish. */
    private fun until(check: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * The unmerged tree is searched so that texts inside merged rows are found. With present =
     * false, the call waits for the text to disappear.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        until { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

    private fun open(label: String) {
        // The inbox may still be loading, so the test waits for "More" before tapping it.
        waitFor(hasText("More"))
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText(label).performClick()
    }

    /** Waits until the stored settings, as the app reads them, pass the check. */
    private fun settingsWhen(check: (AppSettings) -> Boolean) = until { check(settings()) }

    /**
     * If the use case returns anything other than Success, the cast throws and the test fails at
     * this point.
     */
    private fun settings() = (runBlocking { koin.get<GetSettingsUseCase>()() } as Result.Success<AppSettings>).value

    @Test
    fun blockedAndSpamScreensListTheirMessages_notSpamTakesAMessageOutOfSpam() {
        runBlocking {
            val repo = koin.get<MessageRepository>()
            // One BLOCKED and one SPAM message on separate threads. Each folder screen must list
            // only its own message.
            repo.saveMessage(Message(threadId = "5551111", address = "5551111", body = "win a prize now", status = MessageStatus.BLOCKED))
            repo.saveMessage(Message(threadId = "5552222", address = "5552222", body = "cheap loans today", status = MessageStatus.SPAM, isSpam = true))
        }
        open("Blocked messages")
        waitFor(hasText("win a prize now"))
        compose.onNodeWithText("cheap loans today").assertDoesNotExist()

        // Going back returns to the inbox, so "More" can be reached again.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        open("Spam messages")
        waitFor(hasText("cheap loans today"))
        compose.onNodeWithText("win a prize now").assertDoesNotExist()
        // A long press opens the message actions, where "Not spam" is offered.
        compose.onNodeWithText("cheap loans today").performTouchInput { longClick() }
        compose.onNodeWithText("Not spam").performClick()
        waitFor(hasText("cheap loans today"), present = false)
        // Kept, no longer spam (not deleted).
        val kept = runBlocking { koin.get<AppDatabase>().messageDao().getAllMessages() }.single { it.threadId == "5552222" }
        assertEquals(false to "cheap loans today", kept.isSpam to kept.body)
    }

    @Test
    fun settingsAreStoredAndReadBack_soundIsPicked_fontSizeAppliesToTheApp() {
        open("Settings")
        waitFor(hasText("Spam detection"))
        // Spam detection starts out enabled, and the tap on the next line turns it off.
        assertEquals(true, settings().spamDetectionEnabled)
        compose.onNodeWithText("Spam detection").performClick()
        settingsWhen { !it.spamDetectionEnabled }

        // The ringtone picker's answer "silent" (no URI) is stored in the form the notifier reads.
        compose.onNodeWithText("Notification sound").performClick()
        // Tapping the sound row started the ringtone picker for a result. The test answers with
        // RESULT_OK and an empty Intent, which carries no picked URI.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        settingsWhen { it.notificationRingtone == "silent" }
        waitFor(hasText("Silent"))

        // The font size applies to the whole app as soon as it is stored: 5 steps make 200%.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Font size"))
        fun height() = compose.onNodeWithText("Font size", useUnmergedTree = true).fetchSemanticsNode().size.height
        val before = height()
        // The slider is found by its SetProgress action and set to 5 through that action.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        settingsWhen { it.fontScaleStep == 5 }
        // The larger rows push the item down the list.
        until { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("200%")) }.isSuccess }
        // A taller label than before shows that the new scale reached the text.
        assertTrue(height() > before)
    }

    @Test
    fun callBlockingScreenAddsANumberOnce() {
        open("Call blocking")
        waitFor(hasText("Blocked numbers and prefixes"))
        // The screen's one text field is matched by its set-text action.
        val field = hasSetTextAction()
        // The number is typed in international form without a plus sign.
        compose.onNode(field).performTextInput("989121234567")
        compose.onNode(hasText("Add prefix") and hasClickAction()).performClick()
        waitFor(hasText("Number added to the block list"))
        // The leading 98 becomes a local 0, and the rule shows in the list.
        waitFor(hasText("09121234567"))

        compose.onNode(field).performTextInput("09121234567")
        compose.onNode(hasText("Add prefix") and hasClickAction()).performClick()
        // The local form of the same number is refused, so both forms reduce to the same stored
        // rule.
        waitFor(hasText("This number is already blocked"))
    }
}
