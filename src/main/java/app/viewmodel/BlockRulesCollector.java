/*
 * Stores each received value, cast to List, as the ConversationDetailViewModel's _messages value.
 * k finishes without suspending and returns Unit.INSTANCE.
 */
package app.viewmodel;

import java.util.List;

final class BlockRulesCollector<T> implements e8.j_2 {
    public final ConversationDetailViewModel viewModel;

    public BlockRulesCollector(ConversationDetailViewModel conversationDetailViewModel) {
        this.viewModel = conversationDetailViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        this.viewModel._messages.setValue(list);
        return kotlin.Unit.INSTANCE;
    }
}
