/*
 * Takes each loaded conversation list and keeps it unfiltered in the static cachedConversations,
 * shared by all instances. It then publishes a filtered, pinned-first version of that list to the
 * view model's _conversations.
 */
package app.viewmodel;

import java.util.List;

final class CachedListCollector<T> implements e8.j_2 {
    public final ConversationListViewModel viewModel;

    public CachedListCollector(ConversationListViewModel conversationListViewModel) {
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        List previous = ConversationListViewModel.cachedConversations;
        ConversationListViewModel.cachedConversations = list;
        ConversationListViewModel conversationListViewModel = this.viewModel;
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = conversationListViewModel._conversations;
        // filterConversations runs first and pinnedFirst orders its result, so the cache still
        // holds conversations the filter hides.
        mutableStateFlow.setValue(conversationListViewModel.pinnedFirst(conversationListViewModel.filterConversations(list)));
        return kotlin.Unit.INSTANCE;
    }
}
