/*
 * Drives the launcher activity with messages saved through the repository, then checks three
 * things on the thread screen: the day separators in its list, the dialog a tap on a number opens,
 * and the block-rule dialog's effect on stored and newly delivered messages. One further case
 * calls SpamFilter directly, with no screen. Each UI wait goes through until, which runs the main
 * looper to idle before every check, so work posted back to the main thread has landed before the
 * semantics tree or the database is read.
 */
package com.evdezo.smsmanager.app

import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.data.MessageRepository
import app.filter.ThreadKeys
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sms.filter.SpamFilter

/**
 * The thread screen's day-separated list, its tap on a number, and its "Add block rule" dialog. No
 * size qualifier: with one, a dialog holding a text field never gets idle (robolectric#8460).
 */
@RunWith(RobolectricTestRunner::class)
class ThreadListAndBlockRuleTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    private val db get() = GlobalContext.get().get<AppDatabase>()

    /**
     * The timestamp defaults to now, and an earlier one is what puts a message under another day.
     * The thread id comes from ThreadKeys.threadKey, so it is the key derived for that address
     * rather than the raw address.
     */
    private fun save(body: String, address: String, timestamp: Long = System.currentTimeMillis()) = runBlocking {
        GlobalContext.get().get<MessageRepository>().saveMessage(
            Message(threadId = ThreadKeys.threadKey(address), address = address, body = body, read = true, timestamp = timestamp)
        )
    }

    /**
     * Idles the main looper before each check, for up to ten seconds. Without this, a check could
     * wait on a result whose main-thread continuation never runs.
     */
    private fun until(check: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * The unmerged tree is searched so text inside a merged row or bubble still matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        until { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun openThread(rowText: String) {
        waitFor(hasText(rowText))
        compose.onNodeWithText(rowText).performClick()
        // The thread screen counts as open once an editable field is shown that is not the inbox's
        // search box.
        waitFor(hasText("Search conversations").not() and hasSetTextAction())
    }

    @Test
    fun messagesOfTwoDaysShowTodayAndYesterdaySeparators() {
        // 86_400_000 ms is 24 hours, so this message has the same clock time one calendar day
        // back, and it falls under the Yesterday separator.
        save("older one", "5550001", System.currentTimeMillis() - 86_400_000)
        save("newer one", "5550001")
        openThread("newer one")
        waitFor(hasText("older one"))
        compose.onNodeWithText("Today").assertExists()
        compose.onNodeWithText("Yesterday").assertExists()
    }

    @Test
    fun tapOnANumberOpensTheCallDialog() {
        save("09121234567", "5550001")
        openThread("09121234567")
        // The click goes to the unmerged text node of the digits, which is the part the tap must
        // hit.
        compose.onNodeWithText("09121234567", useUnmergedTree = true).performClick()
        waitFor(hasText("Call number?"))
    }

    @Test
    fun addedRuleBlocksTheNextSmsAndReclassifiesTheEarlierOnes() {
        save("earlier", SENDER)
        openThread("earlier")
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Add block rule").performClick()
        // This is the rule count before Add is pressed on the empty dialog. The equality check
        // that follows requires that an empty submit stores nothing.
        val rules = runBlocking { db.blockRuleDao().getAll() }.size
        compose.onNodeWithText("Add").performClick()
        compose.waitForIdle()
        assertEquals(rules, runBlocking { db.blockRuleDao().getAll() }.size)

        compose.onNode(hasSetTextAction() and hasText("Phone number")).performTextInput(SENDER)
        compose.onNodeWithText("Add").performClick()
        // Once the rule is saved, the message already stored from SENDER is reclassified to
        // BLOCKED.
        until { statuses() == listOf("BLOCKED") }
        // Delivers an SMS as an intent with the SMS-deliver action. The hex PDU is split into
        // two-character pairs, and each pair is parsed in base 16 to one byte. The bytes go in the
        // pdus array, and the format extra is set to 3gpp.
        compose.activity.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", arrayOf<Any>(PDU.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
                .putExtra("format", "3gpp")
        )
        // Two BLOCKED rows are expected: the earlier message, plus the one just delivered.
        until { statuses() == listOf("BLOCKED", "BLOCKED") }
    }

    /**
     * Gives the status of every stored message whose address is SENDER, in the order
     * getAllMessages returns them.
     */
    private fun statuses() = runBlocking { db.messageDao().getAllMessages() }.filter { it.address == SENDER }.map { it.status }

    @Test
    fun ruleForOneNumberDoesNotBlockItsNeighbour() {
        // compile takes the block rules and two further lists, both empty here. The asserts
        // require that the EXACT_NUMBER rule blocks its own number but not one that differs only
        // in the last digit.
        val rules = SpamFilter.compile(listOf(BlockRuleEntity("r", "n", "EXACT_NUMBER", "+989121234567")), emptyList(), emptyList())
        assertEquals(true, SpamFilter.evaluate("+989121234567", "hi", false, rules).isBlocked)
        assertEquals(false, SpamFilter.evaluate("+989121234568", "hi", false, rules).isBlocked)
    }

    private companion object {
        const val SENDER = "+989121111111"
        /** SMS-DELIVER from SENDER, GSM 7-bit "Hello, see you at 5". */
        const val PDU = "00040C9189191211111100004210510103000013C8329BFD6681E6E53228FFAE83C274500D"
    }
}
