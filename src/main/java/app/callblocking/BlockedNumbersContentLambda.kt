/*
 * Draws the blocked-messages screen body inside the scaffold padding, choosing among a loading
 * view, an empty state and a scrolling list based on two observed states. MessageListContent5
 * builds the list's item content and receives the same message state, the navigation controller
 * and the selection state holders.
 */
package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.NavigationController
import app.sms.ui.EmptyStateView
import app.sms.ui.LoadingView
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R

/**
 * Holds State objects rather than values, so each invocation reads the current loading flag and
 * list.
 */
internal class BlockedNumbersContentLambda(
    private val isLoading: State<Boolean>,
    private val blockedMessages: State<List<Message>>,
    private val messageActions: NavigationController,
    private val selectedMessage: MutableState<Message?>,
    private val isSelectionMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The loading view shows only while nothing is listed yet; if isLoading is true but
            // the list has items, the list stays on screen instead of being replaced.
            if (isLoading.value && blockedMessages.value.isEmpty()) {
                LoadingView(
                    message = stringResource(id = R.string.loading_blocked),
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (blockedMessages.value.isEmpty()) {
                // Reached only when the list is empty and isLoading is false.
                val icon: ImageVector =
                    Icons.Rounded.Block
                val title: String =
                    stringResource(id = R.string.no_blocked)
                val message: String =
                    stringResource(id = R.string.no_blocked_text)
                EmptyStateView(
                    icon = icon,
                    title = title,
                    description = message,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // Content padding and item spacing are zero, and 16.dp stays free below the last
                // item.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(
                        bottom = 16.dp,
                    ),
                    contentPadding = PaddingValues(0.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    content = MessageListContent5(
                        blockedMessages,
                        messageActions,
                        selectedMessage,
                        isSelectionMode,
                    ),
                )
            }
        }
    }
}
