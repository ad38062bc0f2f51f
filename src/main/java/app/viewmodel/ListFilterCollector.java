/*
 * Stores each emitted pinned-id list in _pinnedIds. It then passes the conversations already in
 * _conversations through filterConversations and pinnedFirst again and publishes the result.
 */
package app.viewmodel;

import java.util.List;

final class ListFilterCollector<T> implements e8.j_2 {
    public final ConversationListViewModel viewModel;

    public ListFilterCollector(ConversationListViewModel conversationListViewModel) {
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        ConversationListViewModel conversationListViewModel = this.viewModel;
        conversationListViewModel._pinnedIds.setValue(list);
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = conversationListViewModel._conversations;
        // The list reworked here is the one already published in _conversations, not
        // cachedConversations.
        List list2 = (List) mutableStateFlow.getValue();
        mutableStateFlow.setValue(conversationListViewModel.pinnedFirst(conversationListViewModel.filterConversations(list2)));
        return kotlin.Unit.INSTANCE;
    }
}
