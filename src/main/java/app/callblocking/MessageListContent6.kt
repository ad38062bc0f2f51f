/*
 * Builds a LazyListScope block that adds one lazy item for each ConversationRow. Each item is
 * keyed through ListItemKeyMapper and drawn through MessageListItems. The shared selection, menu,
 * phone and detail states, the context, the coroutine scope, the link callback and the snackbar
 * host are all passed along.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.domain.model.Message
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarHostState

internal fun MessageListContent6(
    messages: List<ConversationRow>,
    selectedMessage: MutableState<Message?>,
    menuVisible: MutableState<Boolean>,
    ctx: Context,
    scope: CoroutineScope,
    phoneNumber: MutableState<String?>,
    detailVisible: MutableState<Boolean>,
    onLinkClick: (String) -> Unit,
    snackbarHostState: SnackbarHostState
) : LazyListScope.() -> Unit {
    // A MessageListItems object is built for each composed index and then called with the item
    // scope and that index.
    return { items(messages.size, key = ListItemKeyMapper(messages)) { index -> MessageListItems(messages, selectedMessage,
        menuVisible, ctx, scope, phoneNumber, detailVisible, onLinkClick, snackbarHostState
    )(this, index) } }
}
