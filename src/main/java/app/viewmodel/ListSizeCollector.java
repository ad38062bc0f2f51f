/*
 * Publishes only the size of each emitted list, as an Integer, in NotificationBlockerViewModel's
 * _blockedCount. An empty list gives 0, and the elements themselves are never read.
 */
package app.viewmodel;

import java.util.List;

final class ListSizeCollector implements e8.j_2 {
    public final NotificationBlockerViewModel owner;

    public ListSizeCollector(NotificationBlockerViewModel notificationBlockerViewModel) {
        this.owner = notificationBlockerViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.owner._blockedCount;
        Integer num = new Integer(list.size());
        mutableStateFlow.setValue(num);
        return kotlin.Unit.INSTANCE;
    }
}
