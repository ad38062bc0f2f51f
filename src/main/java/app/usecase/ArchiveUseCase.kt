/*
 * Archives threads by id in ThreadStatePrefs' ARCHIVED list, observes that list, and sets
 * isArchived on conversations from it.
 */
package app.usecase

import app.prefs2.ThreadStatePrefs
import com.evdezo.smsmanager.domain.model.Conversation

/** Archives a thread; the conversation lists mark archived threads (Conversation.isArchived). */
class ArchiveUseCase(private val prefs: ThreadStatePrefs) {
    operator fun invoke(threadId: String) = prefs.setThreadId(ThreadStatePrefs.ARCHIVED, threadId, true)

    fun observe() = prefs.observe(ThreadStatePrefs.ARCHIVED)

    /**
     * By default the ids are read from prefs on each call. With ids [t1], thread t1 gets
     * isArchived true and every other thread gets false.
     */
    fun mark(conversations: List<Conversation>, archivedIds: List<String> = prefs.getThreadIds(ThreadStatePrefs.ARCHIVED)) =
        conversations.map { it.copy(isArchived = it.threadId in archivedIds) }
}
