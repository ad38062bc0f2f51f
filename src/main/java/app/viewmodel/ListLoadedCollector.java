package app.viewmodel;

import java.util.List;

final class ListLoadedCollector<T> implements e8.j_2 {
    public final BlockedNotificationsViewModel owner;

    public ListLoadedCollector(BlockedNotificationsViewModel blockedNotificationsViewModel) {
        this.owner = blockedNotificationsViewModel;
    }

    @Override
    public final Object k(Object obj, i7.e_2 continuation) {
        List list = (List) obj;
        BlockedNotificationsViewModel blockedNotificationsViewModel = this.owner;
        // The list is set before isLoading is cleared, so loading ends only once the new data is
        // in place.
        blockedNotificationsViewModel.notifications.setValue(list);
        blockedNotificationsViewModel.isLoading.setValue(Boolean.FALSE);
        return e7.f0_2.a;
    }
}
