/*
 * Publishes each loaded list of blocked notifications, then sets _isLoading to false. The list is
 * in place before the flag drops, and the flag stays false from the first list on.
 */
package app.viewmodel;

import java.util.List;

final class ListLoadedCollector implements e8.j_2 {
    public final BlockedNotificationsViewModel owner;

    public ListLoadedCollector(BlockedNotificationsViewModel blockedNotificationsViewModel) {
        this.owner = blockedNotificationsViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        BlockedNotificationsViewModel blockedNotificationsViewModel = this.owner;
        blockedNotificationsViewModel._blockedNotifications.setValue(list);
        blockedNotificationsViewModel._isLoading.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
