/*
 * Calls refreshConversations on the list view model for every emitted value. The value, which may
 * be null, is cast to String but plays no part in the refresh, so every emission leads to the same
 * call.
 */
package app.viewmodel;

import java.util.List;

final class ConversationListCollector<T> implements e8.j_2 {
    public final ConversationListViewModel viewModel;

    public ConversationListCollector(ConversationListViewModel conversationListViewModel) {
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = (String) obj;
        List cached = ConversationListViewModel.cachedConversations;
        ConversationListViewModel conversationListViewModel = this.viewModel;
        conversationListViewModel.refreshConversations();
        return kotlin.Unit.INSTANCE;
    }
}
