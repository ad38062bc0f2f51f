package app.viewmodel;

import java.util.List;

final class ListValueCollector<T> implements e8.j_2 {
    public final BlockedMessagesViewModel owner;

    public ListValueCollector(BlockedMessagesViewModel blockedMessagesViewModel) {
        this.owner = blockedMessagesViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // Each list replaces the blocked messages value in full.
        List list = (List) obj;
        this.owner.mutableMessages.setValue(list);
        return e7.f0_2.a;
    }
}
