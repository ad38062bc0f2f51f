package app.viewmodel;

import java.util.List;

final class RuleListCollector<T> implements e8.j_2 {
    public final SpamMessagesViewModel owner;

    public RuleListCollector(SpamMessagesViewModel spamMessagesViewModel) {
        this.owner = spamMessagesViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // Every list received replaces spamMessagesState in full.
        List list = (List) obj;
        this.owner.spamMessagesState.setValue(list);
        return e7.f0_2.a;
    }
}
