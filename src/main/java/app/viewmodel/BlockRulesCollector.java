package app.viewmodel;

import java.util.List;

final class BlockRulesCollector<T> implements e8.j_2 {
    public final ConversationDetailViewModel viewModel;

    public BlockRulesCollector(ConversationDetailViewModel conversationDetailViewModel) {
        this.viewModel = conversationDetailViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // The received list is written to mutableMessages, replacing its previous value wholesale.
        List list = (List) obj;
        this.viewModel.mutableMessages.setValue(list);
        return e7.f0_2.a;
    }
}
