/*
 * Suspending effect body for the conversation screen. It marks the thread through
 * NotificationHelper, then acts only on a newest message not yet handled: it records that
 * message's id in lastMessageId and may scroll the list to item 0.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Message
import app.filter.NotificationHelper
import kotlinx.coroutines.CoroutineScope

internal class LatestMessageEffect(
    private val threadId: String?,
    private val listState: LazyListState,
    private val context: Context,
    private val messages: State<List<Message>>,
    private val lastMessageId: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // A null thread id skips only the notification step; the message checks below still
            // run.
            if (threadId != null) {
                NotificationHelper.markThread(context, threadId)
            }
            // "Newest" means the largest timestamp. An empty list returns here and leaves
            // lastMessageId unchanged.
            val latest = messages.value.maxByOrNull { it.timestamp } ?: return
            // A rerun whose newest id is unchanged stops here, so the same message never triggers
            // a second scroll.
            if (latest.id == lastMessageId.value) return
            lastMessageId.value = latest.id
            // Scroll to the first item only when the list is already near it
            // or the newest message is outgoing.
            if (listState.firstVisibleItemIndex <= 1 || latest.isOutgoing) {
                // For example, index 0 or 1 always scrolls, while index 5 scrolls only for an
                // outgoing message. The call suspends until the animation ends.
                listState.animateScrollToItem(0)
            }
        }
    }
