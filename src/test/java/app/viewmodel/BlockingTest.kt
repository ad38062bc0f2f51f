/*
 * Checks block rules and call screening against the started app's Koin graph and database.
 * statusOf compiles the enabled rules straight from the DAO and runs SpamFilter on one sender and
 * body, so each check sees the rule table as it stands at that moment. The first test inserts
 * rules, calls BlockedMessagesViewModel.unblockSender, and polls with await until the rule table
 * is empty and the stored message has changed. The second test adds numbers through
 * CallBlockViewModel and then drives a Robolectric CallScreeningService, reading back each
 * response the shadow records. Call order matters: the first call is screened before
 * setEnabled(true).
 */
package app.viewmodel

import android.net.Uri
import com.evdezo.smsmanager.app.SmsManagerApplication
import com.evdezo.smsmanager.data.callblock.CallScreeningService
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.runBlocking
import messaging.MessageStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.CallDetailsBuilder
import sms.filter.SpamFilter

@RunWith(RobolectricTestRunner::class)
class BlockingTest : AppKoinTest() {

    /**
     * Only block rules take part, because the other two compile inputs are empty lists. The result
     * is the status name as a string, such as "BLOCKED" or "RECEIVED".
     */
    private fun statusOf(sender: String, body: String) = runBlocking {
        SpamFilter.evaluate(sender, body, false, SpamFilter.compile(db.blockRuleDao().getEnabled(), emptyList(), emptyList())).status
    }

    @Test
    fun aBlockRuleBlocksItsSenderUntilUnblockSenderRemovesIt() {
        runBlocking { db.blockRuleDao().insert(BlockRuleEntity("r1", "user", "EXACT_NUMBER", "09121234567")) }
        assertEquals("BLOCKED", statusOf("09121234567", "hello"))
        val message = Message(threadId = "9121234567", address = "09121234567", body = "hello", status = MessageStatus.BLOCKED)
        runBlocking { db.messageDao().insert(MessageEntity.fromDomain(message)) }

        // unblockSender works asynchronously, so the next lines poll. It removes the rule that
        // matches the message's address, which lets the same sender pass the filter, and it sets
        // the stored message back to RECEIVED.
        get<BlockedMessagesViewModel>().unblockSender(message)
        await { runBlocking { db.blockRuleDao().getAll() }.takeIf { it.isEmpty() } }
        assertEquals("RECEIVED", statusOf("09121234567", "hello"))
        await { runBlocking { db.messageDao().getById(message.id) }?.takeIf { it.status == "RECEIVED" } }

        // A SENDER_NAME rule for the non-numeric sender "Promo" is removed by the same
        // unblockSender path, so that path is not limited to number rules.
        runBlocking { db.blockRuleDao().insert(BlockRuleEntity("r2", "user", "SENDER_NAME", "Promo")) }
        assertEquals("BLOCKED", statusOf("Promo", "sale"))
        get<BlockedMessagesViewModel>().unblockSender(Message(threadId = "promo", address = "Promo", body = "sale", status = MessageStatus.BLOCKED))
        await { runBlocking { db.blockRuleDao().getAll() }.takeIf { it.isEmpty() } }
    }

    @Test
    fun aListedNumberIsRefusedOnceAndItsCallsAreRejectedAndLoggedWhileOthersRing() {
        val vm = get<CallBlockViewModel>()
        // "+98 912 123 4567" is accepted. Adding 09121234567 is then refused as DUPLICATE, so both
        // forms reduce to one key. "12" is INVALID.
        assertEquals(AddNumberResult.ADDED, runBlocking { vm.addBlockRule("+98 912 123 4567") })
        assertEquals(AddNumberResult.DUPLICATE, runBlocking { vm.addBlockRule("09121234567") })
        assertEquals(AddNumberResult.INVALID, runBlocking { vm.addBlockRule("12") })
        // The stored pattern is the local form 09121234567. ifEmpty { null } keeps await polling
        // until the flow's first non-empty value.
        assertEquals(listOf("09121234567"), await { vm.blockedNumbers.value.ifEmpty { null } }.map { it.pattern })

        val service = Robolectric.setupService(CallScreeningService::class.java)
        fun call(number: String) = CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null)).build()
        // Every screened call gets an answer: the allowed ones ring at once instead of at the system's timeout.
        fun answerTo(number: String) = await {
            // lastRespondToCallInput holds only the most recent response, so matching the handle's
            // number ensures the answer belongs to this call and not an earlier one.
            shadowOf(service).lastRespondToCallInput.orElse(null)?.takeIf { it.callDetails.handle.schemeSpecificPart == number }
        }.callResponse
        service.onScreenCall(call("+989121234567")) // blocking is still switched off
        assertFalse(answerTo("+989121234567").rejectCall)
        vm.setEnabled(true)
        // Waits for blockStats to turn true, which shows blocking is switched on before the next
        // calls are screened.
        await { vm.blockStats.value.takeIf { it } }
        service.onScreenCall(call("09350001122"))
        assertFalse(answerTo("09350001122").disallowCall)
        service.onScreenCall(call("+989121234567"))

        // The logged number is the one that was dialled, in its +98 form, not the stored local
        // pattern.
        val logged = await { vm.blockedCalls.value.ifEmpty { null } }
        assertEquals(listOf("+989121234567"), logged.map { it.number })
        val response = answerTo("+989121234567")
        assertTrue(response.rejectCall && response.disallowCall)
        // Only one call is logged, so the call screened while blocking was off was not recorded.
        assertFalse(vm.blockedCalls.value.size > 1)
    }
}
