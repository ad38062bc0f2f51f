/*
 * Lays out the spam screen body inside the scaffold padding and shows one of three states: a
 * loading view, an empty-state view, or a lazy list of messages. The list content is built from
 * the same messages state, the navigation controller, and the selected-message and menu-open
 * states. Those mutable states come from the caller, so changes made inside the list are seen
 * outside it.
 */
package app.callblocking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evdezo.smsmanager.domain.model.Message
import com.noads.app.R
import app.sms.ui.EmptyStateView
import app.sms.ui.LoadingView
import app.navigation.NavigationController

class SpamListContent(
    private val isLoading: State<Boolean>,
    private val messages: State<List<Message>>,
    private val listState: NavigationController,
    private val selectedMessage: MutableState<Message?>,
    private val menuOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The loading view appears only while no messages have arrived; if a reload runs after
            // messages exist, the list stays on screen instead of being replaced.
            if (isLoading.value && messages.value.isEmpty()) {
                LoadingView(stringResource(R.string.loading_spam), Modifier.fillMaxSize())
            } else if (messages.value.isEmpty()) {
                EmptyStateView(
                    icon = m0.j0_2.a(),
                    title = stringResource(R.string.no_spam),
                    description = stringResource(R.string.no_spam_text),
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(bottom = 16.dp),
                    contentPadding = PaddingValues(0.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    content = MessageListContent5(messages, listState, selectedMessage, menuOpen),
                )
            }
        }
    }
}
