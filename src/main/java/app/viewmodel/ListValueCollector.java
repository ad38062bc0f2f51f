/*
 * Replaces BlockedMessagesViewModel's _messages with each list it receives. k finishes without
 * suspending and returns Unit.INSTANCE.
 */
package app.viewmodel;

import java.util.List;

final class ListValueCollector implements e8.j_2 {
    public final BlockedMessagesViewModel owner;

    public ListValueCollector(BlockedMessagesViewModel blockedMessagesViewModel) {
        this.owner = blockedMessagesViewModel;
    }

    @Override
    public final Object k(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        this.owner._messages.setValue(list);
        return kotlin.Unit.INSTANCE;
    }
}
