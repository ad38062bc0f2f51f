package app.viewmodel;

import java.util.List;

final class ListSizeCollector<T> implements e8.j_2 {
    public final NotificationBlockerViewModel owner;

    public ListSizeCollector(NotificationBlockerViewModel notificationBlockerViewModel) {
        this.owner = notificationBlockerViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        // Only the size is kept; an empty list publishes 0.
        List list = (List) obj;
        e8.b0_2 mutableStateFlow = this.owner.blockedCount;
        Integer num = new Integer(list.size());
        mutableStateFlow.setValue(num);
        return e7.f0_2.a;
    }
}
