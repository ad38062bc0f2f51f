/*
 * Lays out the conversation list screen: a search field, a horizontally scrolling row of filter
 * chips, a divider, and a pull-to-refresh area whose body depends on the current state. The caller
 * owns the search text and the extra-filter flag as MutableState, and this code writes to them
 * directly. The blocked and spam flags are only read here and are changed through the view model's
 * setters, so their new values reach this code through the State parameters on a later
 * recomposition. The body area picks exactly one view in a fixed priority order, then draws a
 * refresh spinner on top while refreshing.
 */
package app.callblocking

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.MarkEmailUnread
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.sms.ui.EmptyStateView as ConversationListEmptyState
import app.sms.ui.ErrorView as ConversationListErrorView
import app.sms.ui.LoadingView as ConversationListLoadingView
import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.domain.model.Conversation
import com.noads.app.R

/**
 * Main content composable that switches between different states
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConversationListContent(
    padding: PaddingValues,
    pullToRefreshState: PullToRefreshState,
    searchQuery: MutableState<String>,
    showBlocked: State<Boolean>,
    showSpam: State<Boolean>,
    showExtraFilter: MutableState<Boolean>,
    viewModel: ConversationListViewModel,
    conversations: List<Conversation>,
    navController: NavController,
    isLoading: State<Boolean>,
    allConversations: State<List<Conversation>>,
    error: State<String?>,
    selectedConversation: MutableState<Conversation?>,
    showProfileCard: MutableState<Boolean>,
    selectedConversationIds: State<List<String>>,
    isRefreshing: State<Boolean>
) {

    // The caller's padding is applied once here, so the search field, the chips and every body
    // view all sit inside it.
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // The change handler is remembered with no keys, so the same lambda is reused on every
            // recomposition. It writes straight into the caller's search state, which also picks
            // the empty-state message further down.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = remember { { newValue: String -> searchQuery.value = newValue } },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text("Search conversations") },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                trailingIcon = if (searchQuery.value.isNotEmpty()) {
                    {
                        // The clear button exists only while the query is non-empty, so setting it
                        // to "" removes the button on the next recomposition.
                        IconButton(onClick = { searchQuery.value = "" }) {
                            Icon(Icons.Filled.Clear, contentDescription = "Clear")
                        }
                    }
                } else {
                    null
                },
                singleLine = true
            )

            // Filter chips: all, blocked, spam and the extra filter
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The chip is selected only when all three flags are off. Its click calls a
                // view-model setter only for a flag that is on, which avoids needless calls. For
                // example, with blocked on and spam off, only setShowBlockedOnly(false) runs.
                FilterChip(
                    selected = !showBlocked.value && !showSpam.value && !showExtraFilter.value,
                    onClick = {
                        showExtraFilter.value = false
                        if (showBlocked.value) viewModel.setShowBlockedOnly(false)
                        if (showSpam.value) viewModel.setShowSpamOnly(false)
                    },
                    label = { Text("All") },
                    leadingIcon = { Icon(Icons.Filled.Email, contentDescription = null) }
                )
                // Clicking toggles the blocked filter and closes the extra filter. The spam flag
                // is not touched here, so if the view model keeps both flags, both chips can show
                // as selected together.
                FilterChip(
                    selected = showBlocked.value,
                    onClick = {
                        showExtraFilter.value = false
                        viewModel.setShowBlockedOnly(!showBlocked.value)
                    },
                    label = { Text("Blocked") },
                    leadingIcon = { Icon(Icons.Filled.Block, contentDescription = null) }
                )
                FilterChip(
                    selected = showSpam.value,
                    onClick = {
                        showExtraFilter.value = false
                        viewModel.setShowSpamOnly(!showSpam.value)
                    },
                    label = { Text("Spam") },
                    leadingIcon = { Icon(Icons.Filled.Report, contentDescription = null) }
                )
                // Opening or closing the extra filter always clears both view-model filters.
                // Closing it with a second click therefore leaves every flag off, and the All chip
                // becomes selected.
                FilterChip(
                    selected = showExtraFilter.value,
                    onClick = {
                        showExtraFilter.value = !showExtraFilter.value
                        viewModel.setShowBlockedOnly(false)
                        viewModel.setShowSpamOnly(false)
                    },
                    label = { Text("More") },
                    leadingIcon = { Icon(Icons.Filled.MoreHoriz, contentDescription = null) }
                )
                // Help is no filter: it opens the questions and answers.
                FilterChip(
                    selected = false,
                    onClick = { navController.navigate("faq") },
                    label = FaqScreenContent.text6,
                    leadingIcon = FaqScreenContent.icon9
                )
            }

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)

            // The refresh gesture is driven by the caller's isRefreshing value and state object.
            // The gesture's callback is the RefreshInvoker built from the view model.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullToRefresh(isRefreshing.value, pullToRefreshState, onRefresh = RefreshInvoker(viewModel))
            ) {
                // The branch order sets priority. The extra filter hides everything else. The
                // loading view appears only while the unfiltered list is still empty, so a reload
                // over existing data keeps showing the list. An error comes before an empty
                // filtered list.
                when {
                    showExtraFilter.value -> {
                        // Routes chosen inside the extra-filter content go unchanged to the nav
                        // controller.
                        ExtraFilterContent(onNavigate = { route: String -> navController.navigate(route) })
                    }

                    isLoading.value && allConversations.value.isEmpty() -> {
                        ConversationListLoadingView(stringResource(R.string.loading_conversations))
                    }

                    // The error is checked before the emptiness test, so a failed load shows the
                    // error view rather than a "no conversations" message.
                    error.value != null -> {
                        // error.value is read again here, and the elvis gives the view a non-null
                        // text. The retry action asks the view model to refresh.
                        ConversationListErrorView(
                            error.value ?: "An unexpected error occurred",
                            { viewModel.refreshConversations() }
                        )
                    }

                    // This tests the filtered list passed in, not allConversations, so an active
                    // filter or search can reach this branch even when conversations exist.
                    conversations.isEmpty() -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The first matching case picks the icon, title and message. Blocked
                            // wins over spam, and both win over search. For example, with the
                            // blocked filter on and the query "abc", the user sees the no-blocked
                            // message and not the no-match one.
                            val (icon, title, message) = when {
                                showBlocked.value -> Triple(
                                    Icons.Filled.Block,
                                    stringResource(R.string.no_blocked),
                                    stringResource(R.string.no_blocked_text)
                                )

                                showSpam.value -> Triple(
                                    Icons.Filled.Report,
                                    stringResource(R.string.no_spam),
                                    stringResource(R.string.no_spam_text)
                                )

                                // isNotBlank means a query of only spaces falls through to the
                                // general empty message. The raw query is passed as a format
                                // argument to the no-match text.
                                searchQuery.value.isNotBlank() -> Triple(
                                    Icons.Filled.SearchOff,
                                    stringResource(R.string.no_matching_conversations),
                                    stringResource(R.string.no_matching_conversations_text, searchQuery.value)
                                )

                                else -> Triple(
                                    Icons.Filled.MarkEmailUnread,
                                    stringResource(R.string.no_conversations),
                                    stringResource(R.string.no_conversations_text)
                                )
                            }
                            // The "new message" action is only offered in the unfiltered list
                            val actionText = if (!showBlocked.value && !showSpam.value && searchQuery.value.isBlank()) {
                                // The label is chosen only when no blocked, spam or search filter
                                // is active.
                                stringResource(R.string.new_message)
                            } else {
                                // In any filtered case a null label is passed, while the navigate
                                // callback is still supplied.
                                null
                            }
                            ConversationListEmptyState(
                                icon,
                                title,
                                message,
                                actionText,
                                { navController.navigate("new_message") }
                            )
                        }
                    }

                    else -> {
                        // The 80dp bottom padding shrinks the list's own bounds, so no row is ever
                        // drawn in that strip at the bottom of the refresh area.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 80.dp),
                            contentPadding = PaddingValues(0.dp),
                            verticalArrangement = Arrangement.spacedBy(0.dp)
                        ) {
                            // Rows are created by index with no key, so Compose identifies each
                            // row by its position. Each row gets the whole list plus its index and
                            // the shared selection and profile-card states.
                            items(conversations.size) { index ->
                                ConversationItemContent(conversations, navController, selectedConversation, showProfileCard, selectedConversationIds, index)
                            }
                        }
                    }
                }

                // The spinner is drawn after the when block, so it overlays whichever body is
                // showing. It is pinned to the top centre for as long as isRefreshing stays true.
                if (isRefreshing.value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 10.dp)
                            .size(30.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 3.dp
                    )
                }
            }
        }
    }
}
