/*
 * Builds list item keys as threadId_index, so thread 42 at index 3 gives "42_3".
 */
package app.callblocking

import com.evdezo.smsmanager.domain.model.Conversation

internal object ConversationKeyProvider : (Int, Conversation) -> Any {
    override operator fun invoke(i: Int, item: Conversation): Any = "${item.threadId}_$i"
}
