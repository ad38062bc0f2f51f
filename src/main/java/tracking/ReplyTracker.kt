package tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps which threads wait for the peer's answer (a sent message was delivered) and which the
 * peer has answered since the user last replied. Both sets are observable.
 */
object ReplyTracker {
    /** Threads whose last outgoing message was delivered and not yet answered. */
    val awaiting = MutableStateFlow<Set<String>>(emptySet())

    val replies = Replies()

    /** A null thread id (no address) is ignored. */
    fun trackThread(threadId: String?) {
        if (threadId != null) awaiting.update { it + threadId }
    }

    class Replies {
        /** Threads the peer answered and the user has not replied to since. */
        val unanswered = MutableStateFlow<Set<String>>(emptySet())

        fun onReply(threadId: String) {
            awaiting.update { it - threadId }
            unanswered.update { it + threadId }
        }

        fun markReplied(key: String?) {
            if (key != null) unanswered.update { it - key }
        }
    }
}
