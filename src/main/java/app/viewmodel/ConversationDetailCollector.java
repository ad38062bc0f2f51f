/*
 * Restarts message observation for the detail view model when an emitted thread id is null or
 * equals its threadId. With threadId "42", an emitted "7" changes nothing, while "42" or null
 * calls startObservingMessages.
 */
package app.viewmodel;

final class ConversationDetailCollector<T> implements e8.j_2 {
    public final ConversationDetailViewModel viewModel;

    public ConversationDetailCollector(ConversationDetailViewModel conversationDetailViewModel) {
        this.viewModel = conversationDetailViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        String str = (String) obj;
        ConversationDetailViewModel conversationDetailViewModel = this.viewModel;
        if (str == null || str.equals(conversationDetailViewModel.threadId)) {
            conversationDetailViewModel.startObservingMessages();
        }
        return kotlin.Unit.INSTANCE;
    }
}
