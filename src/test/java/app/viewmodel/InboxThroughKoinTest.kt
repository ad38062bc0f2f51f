/*
 * Drives the inbox and thread back end through the started app's Koin graph, without any screen.
 * Messages go in through MessageRepository.saveMessage and view models come from Koin. waitUntil
 * idles the main looper in 10 ms steps, for up to 10 s, until a view-model flow shows the expected
 * state. Results are then checked against the Room DAO directly. The tests resolve every
 * registered ViewModel type, walk each conversation-list action, run search, and follow the detail
 * screen's send path through Robolectric's SmsManager shadow.
 */
package app.viewmodel

import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.SmsManager
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.data.MessageRepository
import app.links.AppContext
import app.usecase.core.SearchUseCase
import com.evdezo.smsmanager.app.SmsManagerApplication
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The inbox and thread back end as the started app wires it through Koin. */
@RunWith(RobolectricTestRunner::class)
class InboxThroughKoinTest {
    /**
     * These getters read GlobalContext on every use, so they resolve against the Koin instance of
     * the current test's application.
     */
    private val koin get() = GlobalContext.get()
    private val db get() = koin.get<AppDatabase>()
    private val repository get() = koin.get<MessageRepository>()

    /** Runs the main looper until [done] holds (view model work hops between it and Room's threads). */
    private fun waitUntil(state: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // On timeout, state() supplies the text of the failure message. By default that text
            // is "null".
            check(System.currentTimeMillis() < end) { "timed out: ${state()}" }
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
    }

    private fun save(id: String, thread: String, body: String, read: Boolean = false) = runBlocking {
        // Both ids used here are one character long, so each saved message gets the timestamp
        // 1001. The address is "+1" followed by the thread id, for example "+1t1".
        repository.saveMessage(Message(id = id, threadId = thread, address = "+1$thread", body = body, read = read, timestamp = 1000L + id.length))
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun startedAppResolvesEveryRegisteredViewModel() {
        assertSame(ApplicationProvider.getApplicationContext<SmsManagerApplication>(), AppContext.context)
        // Collects the primary type of every instance in Koin's registry and keeps the types that
        // are ViewModel subclasses.
        val viewModels = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }
            .filter { ViewModel::class.java.isAssignableFrom(it.java) }
        assertTrue(viewModels.toString(), viewModels.size >= 3)
        // Each type is resolved with the parameter "t1", so view models that need a thread id get
        // one. A failure is recorded as the type paired with the message of the last exception in
        // its cause chain. An empty list therefore means every type resolved.
        val failed = viewModels.mapNotNull { vm -> runCatching { koin.get<Any>(vm, null) { parametersOf("t1") } }.exceptionOrNull()?.let { vm to generateSequence(it) { e -> e.cause }.last().message } }
        assertEquals(emptyList<Any>(), failed)
    }

    @Test
    fun listShowsSavedThreadsAndEachActionChangesListAndDatabase() {
        // Two threads, each holding one unread message.
        save("a", "t1", "hello"); save("b", "t2", "other")
        val vm = koin.get<ConversationListViewModel>()
        fun listed() = vm.conversations.value.map { it.threadId }.toSet()
        fun status(thread: String) = runBlocking { db.messageDao().getAllMessages().filter { it.threadId == thread }.map { it.status }.toSet() }
        waitUntil { listed() == setOf("t1", "t2") }

        // Blocking a thread removes it from the default list and rewrites every one of its
        // messages to BLOCKED. setShowBlockedOnly then shows only the blocked threads.
        vm.setThreadBlocked("t1", true)
        waitUntil { listed() == setOf("t2") }
        assertEquals(setOf("BLOCKED"), status("t1"))
        vm.setShowBlockedOnly(true)
        waitUntil { listed() == setOf("t1") }
        vm.setThreadBlocked("t1", false)
        // Unblocking sets the statuses back to RECEIVED, and the list shows both threads again.
        vm.setShowBlockedOnly(false)
        waitUntil { listed() == setOf("t1", "t2") }
        assertEquals(setOf("RECEIVED"), status("t1"))

        // Spam follows the same pattern: the thread leaves the list and its messages become SPAM.
        vm.setThreadSpam("t2", true)
        waitUntil { listed() == setOf("t1") }
        assertEquals(setOf("SPAM"), status("t2"))
        vm.setThreadSpam("t2", false)
        waitUntil { listed() == setOf("t1", "t2") }

        vm.markThreadAsRead("t1")
        waitUntil { vm.conversations.value.first { it.threadId == "t1" }.unreadCount == 0 }
        assertTrue(runBlocking { db.messageDao().getUnreadByThreadId("t1").isEmpty() })
        // t1 holds a single message, so marking it unread gives a count of 1.
        vm.markAsUnread("t1")
        waitUntil { vm.conversations.value.first { it.threadId == "t1" }.unreadCount == 1 }

        // Deleting the conversation removes every t2 row from the database.
        vm.deleteConversation("t2")
        waitUntil { listed() == setOf("t1") }
        assertTrue(status("t2").isEmpty())
    }

    @Test
    fun searchFindsThreadByItsText() = runBlocking {
        save("a", "t1", "meeting at noon"); save("b", "t2", "invoice due")
        // The use case is invoked as a function and returns the set of matching thread ids. "noon"
        // occurs only in t1's body.
        assertEquals(setOf("t1"), koin.get<SearchUseCase>()("noon"))
    }

    @Test
    fun detailLoadsThreadAndSendsSms() {
        save("a", "t1", "hi there", read = true)
        // The shadow package manager reports SMS messaging as present before the send.
        shadowOf(koin.get<android.content.Context>().packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true)
        val vm = koin.get<ConversationDetailViewModel> { parametersOf("t1") }
        waitUntil { vm.messages.value.map { it.body } == listOf("hi there") }

        vm.sendMessage("  on my way ", 1)
        // The shadow of the SmsManager for subscription 1 records the last text sent through it.
        val sms = shadowOf(AppContext.context.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1))
        // The test waits for both the second message in the list and a recorded send. On timeout
        // it reports the pending message and the list.
        waitUntil({ vm.pendingMessage.value to vm.messages.value }) { vm.messages.value.size == 2 && sms.lastSentTextMessageParams != null }
        val sent = sms.lastSentTextMessageParams
        assertEquals("+1t1" to "on my way", sent.destinationAddress to sent.text)
        // After the hand-off to SmsManager, the stored row is QUEUED.
        assertEquals("QUEUED", runBlocking { db.messageDao().getAllMessages() }.single { it.body == "on my way" }.status)
    }
}
